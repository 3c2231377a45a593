/*
 * Assembles the object store setup for three entity types: builder() passes the byte schema from
 * getModel() to a BoxStoreBuilder, then registers each entity's info object. The entity and
 * property ids in those info objects must match this schema one for one.
 */
package com.dalrotia.learningpackage.beans;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(NwnPackageBean_.__INSTANCE);
        builder.entity(NwnPackageDetailCatalog_.__INSTANCE);
        builder.entity(NwnPackageDetailIntroduce_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id names the highest entity id in use, 5 for NwnPackageDetailCatalog,
        // with its uid. The zero index and relation entries fit a schema that declares no indexes
        // or relations.
        modelBuilder.lastEntityId(5, 4825353253905987806L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder;
        // entity NwnPackageBean
        entityBuilder = modelBuilder.entity("NwnPackageBean");
        // Entity id 4 agrees with NwnPackageBean_.__ENTITY_ID. lastPropertyId repeats the id and
        // uid of the highest property, learnPackageStr.
        entityBuilder.id(4, 8811864518185733958L).lastPropertyId(3, 5807554845302223488L);
        entityBuilder.flags(1);
        // Type codes line up with the Java types of the matching Property fields: 6 for the Long
        // id, 9 for the String columns, and 5 for the int packageId column below.
        entityBuilder.property("id", 6).id(1, 95606420866008054L).flags(3);
        entityBuilder.property("userId", 9).id(2, 4663591848693609193L);
        entityBuilder.property("learnPackageStr", 9).id(3, 5807554845302223488L);
        entityBuilder.entityDone();
        // entity NwnPackageDetailCatalog
        entityBuilder = modelBuilder.entity("NwnPackageDetailCatalog");
        entityBuilder.id(5, 4825353253905987806L).lastPropertyId(4, 6915609192721932932L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8243364314254627895L).flags(3);
        entityBuilder.property("userId", 9).id(2, 2750052871074885733L);
        entityBuilder.property("packageId", 5).id(3, 7586446968333724302L).flags(4);
        entityBuilder.property("learnPackageDetailCatalogStr", 9).id(4, 6915609192721932932L);
        entityBuilder.entityDone();
        // entity NwnPackageDetailIntroduce
        entityBuilder = modelBuilder.entity("NwnPackageDetailIntroduce");
        entityBuilder.id(3, 5102331617181494684L).lastPropertyId(4, 7496195671136781413L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4813692519917623337L).flags(3);
        entityBuilder.property("userId", 9).id(2, 2225199830051592109L);
        entityBuilder.property("learnPackageId", 5).id(3, 2396447364655936679L).flags(4);
        entityBuilder.property("learnPackageDetailIntroduceStr", 9).id(4, 7496195671136781413L);
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
