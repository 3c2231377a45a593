/*
 * Picks the notes-before-answer presenter from a flag, building a new one for each recognised flag
 * and keeping the latest in a field.
 */
package com.dalrotia.factory;

import com.dalrotia.presenter.BaseNotesBeforePresenter;
import com.dalrotia.presenter.MockNotesBeforePresenter;
import com.dalrotia.presenter.RealNotesBeforePresenter;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;

public class ConcreteNotesBeforePresenterFactory extends BaseNotesBeforeFactory {
	private BaseNotesBeforePresenter baseNotesBeforePresenter;

	@Override
	public <T extends BaseNotesBeforePresenter> T createNotesBeforePresenter(int flag, NotesBeforeAnswerAty aty) {
		// Only 1 and 3 build a presenter; any other flag returns the last one built here, or null
		// on a first call.
		if (flag == 1) {
			baseNotesBeforePresenter = new RealNotesBeforePresenter(aty);
		} else if (flag == 3) {
			baseNotesBeforePresenter = new MockNotesBeforePresenter(aty);
		}
		return (T) baseNotesBeforePresenter;
	}
}
