package com.belbenix.iwsn.h5l.util;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the contact list so a scroll settles with one row centred.
 */
public class CategorySelectorSnapHelper extends LinearSnapHelper {
}
