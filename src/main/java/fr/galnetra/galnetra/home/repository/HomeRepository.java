/*
 * Repository contract of the home module, implemented by HomeRepositoryImpl.
 */
package fr.galnetra.galnetra.home.repository;

public interface HomeRepository {

}
