package fr.galnetra.galnetra.interlocutors;

// View protocol

public interface InterlocutorsViewOutput {

}
