package br.screens;

import br.BookReaderMidlet;
import br.TocEntry;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Serves one page form. pageno and title describe the page it shows.
 */
final class PageFormListener implements CommandListener {
	private final PageSelectForm pageSelectForm;
	private final int pageno;
	private final String title;
	
	PageFormListener(final PageSelectForm pageSelectForm, final int pageno, final String title) {
		this.pageSelectForm=pageSelectForm;
		this.pageno=pageno;
		this.title=title;
	}
	
	public final void commandAction(final Command c, final Displayable d) {
		if(c==PageSelectForm.getBackCommand(pageSelectForm)) {
			// Back returns to the page picker, not to the previous page.
			BookReaderMidlet.app.show(pageSelectForm);
		} else if(c==PageSelectForm.getNextCommand(pageSelectForm)) {
			// Only pages before the last get the next command, so pn stays within the page count.
			final int pn=pageno+1;
			final TocEntry chapter=PageSelectForm.getBook(pageSelectForm).chapterForPage(pn);
			// Without a chapter for the next page the current title is kept.
			if(chapter==null) {
				PageSelectForm.showPage(pageSelectForm,title,pn,false);
			} else {
				PageSelectForm.showPage(pageSelectForm,chapter.getTitle(),pn,false);
			}
		}
	}
}
