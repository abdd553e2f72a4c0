package com.wellatec.api.axiom.v3;

import com.wellatec.api.axiom.generated.v3.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged v3 list: its values, the page links (nextPage, ...) and the total count.
 */
public class CollectionPage<T> extends ArrayList<T> {

  private List<Link> links = new ArrayList<>();
  private int total;

  public List<Link> getLinks() {
    return links;
  }

  public void setLinks(List<Link> links) {
    this.links = links;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
