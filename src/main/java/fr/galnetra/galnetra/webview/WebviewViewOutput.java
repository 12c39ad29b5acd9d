/*
 * Declares no methods; it types the view's output and is implemented by WebviewInteractor.
 */
package fr.galnetra.galnetra.webview;

public interface WebviewViewOutput {

}
