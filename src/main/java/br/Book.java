package br;

import java.util.Vector;

import app.PropertyFile;

public abstract class Book {

    private String title, author;
    private Vector chapters;

    /**
     * Reads ch1, ch2 and so on until a key is missing. Each value is "page,title". Entries without
     * a comma are skipped, and a non-numeric page throws.
     */
    protected final void load(PropertyFile props) {
        if(props == null) return;
        String val;
        if((val = props.get("title")) != null)  title = val;
        if((val = props.get("author")) != null) author = val;
        int idx = 1;
        for (String ch; ((ch = props.get("ch" + idx)) != null); ++idx) {
            if (chapters == null) chapters = new Vector();
            String[] pair = PropertyFile.splitPair(ch.trim(), ',');
            if (pair[1] != null)
                chapters.addElement(new TocEntry(Integer.parseInt(pair[0]), pair[1]));
        }
    }

    public final int getChapterCount() {
        if(chapters == null) return 0;
        return chapters.size();
    }

    /**
     * num is 1-based.
     */
    public final TocEntry getChapter(int num) {
        if (chapters == null) return null;
        return (TocEntry) chapters.elementAt(num - 1);
    }

    /**
     * Expects ascending start pages and returns the last chapter starting at or before pageno.
     * With starts 1, 5 and 9, page 6 gives the chapter at 5 and page 12 the one at 9. A page before
     * the first chapter, or a book whose entries were all skipped, gives null.
     */
    public final TocEntry chapterForPage(int pageno) {
        if (chapters == null) return null;
        for (int i = 0; i < chapters.size(); ++i) {
            TocEntry te = (TocEntry) chapters.elementAt(i);
            if (pageno == te.getPage()) return te;
            if (pageno < te.getPage()) return i == 0 ? null : (TocEntry) chapters.elementAt(i - 1);
        }
        return chapters.isEmpty() ? null : (TocEntry) chapters.elementAt(chapters.size() - 1);
    }

    public abstract String getPage(int num);
    public abstract int getPageCount();

    public final String getTitle() {
        return title;
    }

    public final String getAuthor() {
        return author;
    }
}
