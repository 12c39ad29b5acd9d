/*
 * Implements the method-less webview repository contract and holds no state.
 */
package fr.galnetra.galnetra.webview.repository;

public class WebviewRepositoryImpl implements WebviewRepository {
}
