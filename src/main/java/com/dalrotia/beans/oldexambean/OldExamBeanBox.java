/*
 * Declares a second stored entity that reuses every OldExamListItemBean field unchanged.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.annotation.Entity;

@Entity
public class OldExamBeanBox extends OldExamListItemBean {

}
