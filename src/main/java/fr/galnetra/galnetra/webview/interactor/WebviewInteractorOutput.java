/*
 * Declares no methods; it types the output that WebviewInteractor receives through setOutput.
 */
package fr.galnetra.galnetra.webview.interactor;

public interface WebviewInteractorOutput {

}
