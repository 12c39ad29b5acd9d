/*
 * Implementation of SignatureRepository that SignatureInteractor.init creates; it adds no
 * behavior.
 */
package fr.galnetra.galnetra.signature.repository;

public class SignatureRepositoryImpl implements SignatureRepository {
}
