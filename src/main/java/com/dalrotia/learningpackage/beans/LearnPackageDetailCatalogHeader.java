/*
 * Adapts catalog items for a sectioned list via SectionEntity: one constructor makes a header row
 * with a title, the other wraps a LearnPackageDetailCatalog as an ordinary item.
 */
package com.dalrotia.learningpackage.beans;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LearnPackageDetailCatalogHeader extends SectionEntity<LearnPackageDetailCatalog> {

    /**
     * isHeader marks the row as a section header that carries the given title text.
     */
    public LearnPackageDetailCatalogHeader(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LearnPackageDetailCatalogHeader(LearnPackageDetailCatalog t) {
        super(t);
    }


}
