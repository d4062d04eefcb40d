/*
 * Immutable table-of-contents entry that pairs a chapter's starting page with its title.
 */
package br;

public final class TocEntry {

  private final int page;
  private final String title;

  TocEntry(int page, String title) {
      this.page = page;
      this.title = title;
  }

    public final int getPage() {
        return page;
    }

  public final String getTitle() {
      return title;
  }

}
