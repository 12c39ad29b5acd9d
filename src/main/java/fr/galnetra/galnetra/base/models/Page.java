package fr.galnetra.galnetra.base.models;

import java.util.List;

/**
 * One page of a paged list answer: {"items": [...]}.
 */
public class Page<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
