/*
 * Checks the book model through FolderBook and BookCase: which chapter covers a page, how the page
 * count stops at a gap, and which page and book numbers are rejected. Each test puts a new UTF-8
 * AppUi into the static BookReaderMidlet.app and puts the previous one back afterwards, so tests
 * sharing that field are unaffected.
 */
package br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.AppUi;

/**
 * The model's rules on the shipped bookcase, on src/test/resources/gap (pages 1, 2 and 4, a
 * chapter from page 2) and on skipped (its only chapter entry has no page).
 */
public class BookTest {

    private AppUi running;

    @Before
    public void utf8() {
        running = BookReaderMidlet.app;
        BookReaderMidlet.app = new AppUi(null);
        BookReaderMidlet.app.setFileEncoding("utf8");
    }

    @After
    public void restore() {
        BookReaderMidlet.app = running;
    }

    @Test
    public void chapterForPageInsideAtStartAfterTheLastAndNoneBeforeTheFirstChapter() {
        Book book = new FolderBook("/#/first");
        // In the first book Morning covers page 2, while Evening starts at page 3 and still covers
        // page 4, the last.
        assertEquals("Morning", book.chapterForPage(2).getTitle());
        assertEquals("Evening", book.chapterForPage(3).getTitle());
        assertEquals("Evening", book.chapterForPage(4).getTitle());
        assertNull(new FolderBook("/gap").chapterForPage(1));
        assertNull(new FolderBook("/skipped").chapterForPage(1));
    }

    @Test
    public void pagesCountUpToTheFirstMissingOneAndOthersThrow() {
        Book book = new FolderBook("/gap");
        assertEquals(2, book.getPageCount());
        assertEquals("Page 2\n", book.getPage(2));
        // Page 0 is below the first page and page 3 is the gap, so both throw although page 4
        // exists.
        for (int wrong : new int[]{0, 3}) {
            try {
                book.getPage(wrong);
                fail("page " + wrong);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void bookAboveTheCountThrows() {
        // The shipped bookcase holds two books, so 3 is above the count.
        new BookCase("/#").getBook(3);
    }
}
