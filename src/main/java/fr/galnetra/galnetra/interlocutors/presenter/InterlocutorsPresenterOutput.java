package fr.galnetra.galnetra.interlocutors.presenter;

import fr.galnetra.galnetra.base.view.View;

// View protocol

public interface InterlocutorsPresenterOutput extends View {
}
