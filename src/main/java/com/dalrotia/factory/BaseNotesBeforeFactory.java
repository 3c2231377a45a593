/*
 * Declares the factory step that picks a notes-before-answer presenter from an integer flag and
 * the activity.
 */
package com.dalrotia.factory;

import com.dalrotia.presenter.BaseNotesBeforePresenter;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;

public abstract class BaseNotesBeforeFactory {

    public abstract <T extends BaseNotesBeforePresenter>T createNotesBeforePresenter(int flag, NotesBeforeAnswerAty aty);

}
