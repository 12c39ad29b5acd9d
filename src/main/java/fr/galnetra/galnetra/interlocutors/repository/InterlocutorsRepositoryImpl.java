/*
 * An empty class with no fields and no methods of its own, implementing no interface.
 */
package fr.galnetra.galnetra.interlocutors.repository;

public class InterlocutorsRepositoryImpl {

}
