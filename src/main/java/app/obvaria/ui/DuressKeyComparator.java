/*
 * Orders keys so that those without a duress entry on the fragment's lock come first, with ties
 * broken by ascending index. Boolean.compare puts false before true: a duress key l against a
 * plain key r gives 1, so l sorts after r.
 */
package app.obvaria.ui;

import com.elrifen.home.model.ObvaRiaKey;

import java.util.Comparator;

public final class DuressKeyComparator implements Comparator<ObvaRiaKey>
{
  public final DuressKeyAssignFragment fragment;

  public DuressKeyComparator(final DuressKeyAssignFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public int compare(final ObvaRiaKey l, final ObvaRiaKey r)
  {
    final int compared = Boolean.compare(
      fragment.lock.getDuressKey(l.getType(), l.getIndex()) != null,
      fragment.lock.getDuressKey(r.getType(), r.getIndex()) != null);

    return compared == 0 ? Integer.compare(l.getIndex(), r.getIndex()) : compared;
  }
}
