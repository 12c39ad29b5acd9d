/*
 * Repository contract for the signature screen; it declares no methods.
 */
package fr.galnetra.galnetra.signature.repository;

public interface SignatureRepository {
}
