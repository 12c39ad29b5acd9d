/*
 * Home repository; HomeInteractor.init creates a new instance each time it runs.
 */
package fr.galnetra.galnetra.home.repository;

public class HomeRepositoryImpl implements HomeRepository{

}
