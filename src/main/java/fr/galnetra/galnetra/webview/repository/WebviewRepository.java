/*
 * Declares the webview repository contract, which has no methods.
 */
package fr.galnetra.galnetra.webview.repository;

public interface WebviewRepository {
}
