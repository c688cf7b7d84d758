/*
 * Holds only the item list, read through getContent and never set here.
 */
package com.drarivel.bookbuyer.Bean;

import java.util.List;

/**
 * One page of a server listing; NetCall hands its content on.
 */
public class Page<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
