/*
 * Handles the back and open commands of the page selection form. Back returns to the screen given
 * at construction. Open reads the page field and checks it against the book's page count. It then
 * shows either that page or the start of the chapter picked in the table of contents.
 */
package br.screens;

import br.BookReaderMidlet;
import br.Book;
import br.TocEntry;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class PageGoListener implements CommandListener {
	private final Displayable next;
	private final Book book;
	private final PageSelectForm pageSelectForm;
	private final ChoiceGroup tocGroup;
	
	PageGoListener(final PageSelectForm pageSelectForm, final Displayable next, final Book book, final ChoiceGroup tocGroup) {
		this.pageSelectForm=pageSelectForm;
		this.next=next;
		this.book=book;
		this.tocGroup=tocGroup;
	}
	
	public final void commandAction(final Command c, final Displayable d) {
		if(c==PageSelectForm.getBackCommand(pageSelectForm)) {
			BookReaderMidlet.app.show(next);
		} else if(c==PageSelectForm.getGoCommand(pageSelectForm)) {
			try{
				final String text=PageSelectForm.getPageField(pageSelectForm).getString();
				// An empty or out-of-range entry resets the field to 0 and shows nothing; for a
				// book of 120 pages, entering 121 resets it, while 120 opens the last page.
				if(text==null || text.length()==0) {
					PageSelectForm.getPageField(pageSelectForm).setString("0");
					return;
				}
				final int pageno=Integer.parseInt(text);
				if(pageno<0 || pageno>book.getPageCount()) {
					PageSelectForm.getPageField(pageSelectForm).setString("0");
					return;
				}
				// Page 0 means: open the chapter selected in the table of contents.
				if(pageno==0) {
					// Chapter numbers start at 1 and choice indices at 0, so selecting the third
					// entry (index 2) opens chapter 3 at its first page.
					final TocEntry chapter=book.getChapter(tocGroup.getSelectedIndex()+1);
					PageSelectForm.showPage(pageSelectForm,chapter.getTitle(),chapter.getPage(),false);
				} else {
					final TocEntry chapter=book.chapterForPage(pageno);
					// Without a chapter for the page the book's title is used.
					PageSelectForm.showPage(pageSelectForm,chapter==null ? book.getTitle() : chapter.getTitle(),pageno,false);
				}
			} catch(final Exception e) {
				// Any exception thrown while parsing the number or resolving and showing the page
				// is reported as an error screen.
				BookReaderMidlet.app.showError("Error open page",e);
			}
		}
	}
}
