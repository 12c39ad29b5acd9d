/*
 * Declares no methods, so any class can serve as the presenter's output target.
 */
package fr.galnetra.galnetra.webview.presenter;

public interface WebviewPresenterOutput {
}
