/*
 * Stores the fields inherited from OldExamListItemBean as a separate ObjectBox entity that adds
 * none of its own.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.annotation.Entity;

@Entity
public class ConcernOldExamBox extends OldExamListItemBean {
}
