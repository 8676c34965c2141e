/*
 * Declares an empty class with no members in the adapter package.
 */
package com.caltavan.epos.view.adapter;

public class SpinerAdapter {
}
