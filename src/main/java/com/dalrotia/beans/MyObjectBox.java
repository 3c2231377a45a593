/*
 * Describes the stored schema of 34 ObjectBox entities and returns a store builder that knows
 * them. builder() calls getModel() first, which feeds each entity into one ModelBuilder and
 * serializes the result to bytes: its properties, their types, flags and id/uid pairs, plus a hash
 * index on download_url in three entities. builder() then registers the matching EntityInfo
 * singleton for each entity, in the same order the model lists them. The model bytes and the
 * registered classes must agree on entity names. The ids and uids must also stay equal to the ones
 * already recorded in existing database files. Each call builds a fresh model and returns a new
 * builder; no store exists until the caller builds one from it.
 */
package com.dalrotia.beans;

import com.dalrotia.beans.datareportlist.AbilityBean_;
import com.dalrotia.beans.datareportlist.AbilityInfoBean_;
import com.dalrotia.beans.datareportlist.AbilityTableBean_;
import com.dalrotia.beans.datareportlist.ChildrenBean_;
import com.dalrotia.beans.datareportlist.DatainfoBean_;
import com.dalrotia.beans.datareportlist.MockBean_;
import com.dalrotia.beans.datareportlist.RankBean_;
import com.dalrotia.beans.exercisebook.AiExerciseListBeanDB_;
import com.dalrotia.beans.exercisebook.ExerciseBookShelfDB_;
import com.dalrotia.beans.exercisebook.ExerciseSmartBeanDB_;
import com.dalrotia.beans.indexbean.MainTitleBean_;
import com.dalrotia.beans.mainpagelist.MainPageBeanDb_;
import com.dalrotia.beans.mainpagelist.MainPageBeanNet_;
import com.dalrotia.beans.mainpagelist.MainPageListBean_;
import com.dalrotia.beans.mainpagelist.MainPageListSort_;
import com.dalrotia.beans.mainpagelist.PracticeCategoryBean_;
import com.dalrotia.beans.mockExam.HistoryExam_;
import com.dalrotia.beans.oldexambean.ConcernOldExamBox_;
import com.dalrotia.beans.oldexambean.OldExamBeanBox_;
import com.dalrotia.beans.oldexambean.OldExamListItemBean_;
import com.dalrotia.beans.youke.LiveBannerBean_;
import com.dalrotia.beans.youke.LiveClassSubjectJsonBean_;
import com.dalrotia.beans.youke.OpenBannerBean_;
import com.dalrotia.beans.youke.OpenClassSubjectJsonBean_;
import com.dalrotia.beans.youke.SaveClassSubjectBean_;
import com.dalrotia.beans.youke.SaveLiveClassShopBean_;
import com.dalrotia.beans.youke.SaveOpenClassShopBean_;
import com.dalrotia.beans.youke.SaveOpenClassSubjectBean_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

/**
 * Registers the app's ObjectBox entities and builds the store model.
 */
public class MyObjectBox {

  /**
   * Returns a configured but unbuilt BoxStoreBuilder. A BoxStore is only opened when the caller
   * invokes build() on it, usually after adding options such as the Android context. Every call
   * repeats the whole model construction, so callers normally call this once per store.
   */
  public static BoxStoreBuilder builder() {
        // The model bytes are produced before any entity is registered. BoxStoreBuilder takes the
        // model in its constructor, so getModel() cannot run after the entity() calls. The
        // entity() calls are then checked against this model by name.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each entity() call registers a generated EntityInfo singleton that ties a Java class to
        // the entity of the same name in the model. An entity described in getModel() but not
        // registered here, or the reverse, leaves the two sides out of step.
        builder.entity(OldExamBeanBox_.__INSTANCE);
        builder.entity(ConcernOldExamBox_.__INSTANCE);
        builder.entity(OldExamListItemBean_.__INSTANCE);
        // MainPageRecomendBean_ has no import, so it resolves from this class's own package. The
        // same holds for MainPageUserScoreInfo_, MeInfoBean_, PushMessageBean_, OldPaperLevelBean_
        // and LearnHistoryBean_ further down.
        builder.entity(MainPageRecomendBean_.__INSTANCE);
        builder.entity(AbilityInfoBean_.__INSTANCE);
        builder.entity(RankBean_.__INSTANCE);
        builder.entity(AbilityBean_.__INSTANCE);
        builder.entity(AbilityTableBean_.__INSTANCE);
        builder.entity(ChildrenBean_.__INSTANCE);
        builder.entity(MockBean_.__INSTANCE);
        builder.entity(DatainfoBean_.__INSTANCE);
        builder.entity(MainPageUserScoreInfo_.__INSTANCE);
        builder.entity(HistoryExam_.__INSTANCE);
        builder.entity(MainTitleBean_.__INSTANCE);
        builder.entity(MeInfoBean_.__INSTANCE);
        // The three exercisebook entities are registered next to each other. Their model entries
        // use entity ids 43, 42 and 56; the last of these is the highest id and matches the
        // lastEntityId given to the ModelBuilder.
        builder.entity(AiExerciseListBeanDB_.__INSTANCE);
        builder.entity(ExerciseSmartBeanDB_.__INSTANCE);
        builder.entity(ExerciseBookShelfDB_.__INSTANCE);
        builder.entity(PushMessageBean_.__INSTANCE);
        builder.entity(MainPageListBean_.__INSTANCE);
        builder.entity(PracticeCategoryBean_.__INSTANCE);
        builder.entity(MainPageListSort_.__INSTANCE);
        builder.entity(MainPageBeanNet_.__INSTANCE);
        builder.entity(MainPageBeanDb_.__INSTANCE);
        // The youke entities follow. Together with the two same-package beans after them, they
        // close the list of 34 registrations; getModel() describes the same 34 in the same order.
        builder.entity(LiveBannerBean_.__INSTANCE);
        builder.entity(SaveOpenClassShopBean_.__INSTANCE);
        builder.entity(OpenClassSubjectJsonBean_.__INSTANCE);
        builder.entity(SaveClassSubjectBean_.__INSTANCE);
        builder.entity(SaveOpenClassSubjectBean_.__INSTANCE);
        builder.entity(OpenBannerBean_.__INSTANCE);
        builder.entity(SaveLiveClassShopBean_.__INSTANCE);
        builder.entity(LiveClassSubjectJsonBean_.__INSTANCE);
        builder.entity(OldPaperLevelBean_.__INSTANCE);
        builder.entity(LearnHistoryBean_.__INSTANCE);
    // The builder holds the model bytes and all 34 EntityInfo registrations. Anything added later,
    // such as a directory or a max size, is applied by the caller.
    return builder;
  }

    /**
     * Builds the schema as a byte array in one pass over a single ModelBuilder. Each entity
     * follows the same sequence: entity(name), then id with lastPropertyId, then flags, then one
     * property() per stored field, then entityDone(). The name passed to entity() must equal the
     * name the EntityInfo registered in builder() carries.
     */
    private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // These three pairs record the highest entity, index and relation ids the schema has used,
    // each with its uid. A newly added entity, index or relation must take an id above these
    // counters, for example entity id 57, with a fresh uid. Ids and uids that were used and then
    // dropped are not handed out again.
    modelBuilder.lastEntityId(56, 3938598071805916571L).lastIndexId(6, 9138245612655379679L).lastRelationId(1,8559731384717724891L);
          // A single variable is reused for every entity. It is reassigned by each
          // modelBuilder.entity() call and finished by the entityDone() that ends each block.
          ModelBuilder.EntityBuilder entityBuilder;

            // The first entity and one of three that share the same 23-property shape. The other
            // two are ConcernOldExamBox and OldExamListItemBean. Each has its own entity id,
            // property ids and uids, so the three are stored as separate tables.
            entityBuilder = modelBuilder.entity("OldExamBeanBox");
            // Entity id 19 with its uid identifies this entity in existing files. lastPropertyId
            // 25 equals the id and uid of record_sub_id, the highest property declared below. A
            // new property here would start at id 26.
            entityBuilder.id(19, 4949965756961141374L).lastPropertyId(25, 3884292971192346810L);
      
              // With this entity flag, ObjectBox creates each object through the class's
              // no-argument constructor and then sets each stored field. That constructor
              // therefore has to stay available.
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                // Flags 3 is ID (1) plus NON_PRIMITIVE_TYPE (2), so the key is a boxed Long. A
                // null key means the object has not been put yet, and put() assigns the next key.
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 5187758472085638056L).flags(3); // ID, NON_PRIMITIVE_TYPE
              // NOT_NULL marks the int as always present. Reading an object back therefore yields
              // 0 rather than null when nothing was set.
              entityBuilder.property("progress", PropertyType.Int)
                .id(2, 6493877375683670652L).flags(4); // NOT_NULL
              entityBuilder.property("viewType", PropertyType.Int)
                .id(3, 2353358467086616276L).flags(4); // NOT_NULL
              entityBuilder.property("examType", PropertyType.Int)
                .id(4, 8437071032204367052L).flags(4); // NOT_NULL
              entityBuilder.property("deleteOrAdd", PropertyType.Int)
                .id(5, 7553113369342946452L).flags(4); // NOT_NULL
              // String properties carry no flags, so they may be stored and read back as null.
              // Code that reads score or the other strings must allow for that.
              entityBuilder.property("score", PropertyType.String)
                .id(6, 8218485630172839863L);
              entityBuilder.property("paper_id", PropertyType.Int)
                .id(7, 7298422234360464332L).flags(4); // NOT_NULL
              entityBuilder.property("name", PropertyType.String)
                .id(8, 4880170198675012315L);
              // Flag 2048 builds an index over a hash of the string, not the full value. That
              // supports fast equality lookups on download_url, but not ordering or prefix
              // matching. The index has its own id, 5, and uid, separate from the property's own
              // pair.
              entityBuilder.property("download_url", PropertyType.String)
                .id(9, 7925839132219766338L).flags(2048) // INDEX_HASH
                .indexId(5, 5061135248183371336L);
              entityBuilder.property("pdf_size", PropertyType.String)
                .id(10, 1574288480789601651L);
              entityBuilder.property("content", PropertyType.String)
                .id(11, 2936516986911107547L);
              entityBuilder.property("show_status", PropertyType.Int)
                .id(12, 7135470578929109663L).flags(4); // NOT_NULL
              entityBuilder.property("app_name", PropertyType.String)
                .id(13, 2670867354147798310L);
              entityBuilder.property("last_question_id", PropertyType.Int)
                .id(14, 6062872351955726243L).flags(4); // NOT_NULL
              // Property ids jump from 14 to 16 and later from 17 to 19, so ids 15 and 18 are not
              // used by any property here. Gaps like these stay open, because ids are never
              // reassigned to a different property.
              entityBuilder.property("difficulty", PropertyType.String)
                .id(16, 2433223718088151402L);
              entityBuilder.property("viewTypeLocal", PropertyType.Int)
                .id(17, 9063013054687128510L).flags(4); // NOT_NULL
              entityBuilder.property("record_id", PropertyType.String)
                .id(19, 3578792109481687495L);
              entityBuilder.property("mockId", PropertyType.Int)
                .id(20, 3384887520434686905L).flags(4); // NOT_NULL
              entityBuilder.property("position", PropertyType.Int)
                .id(21, 1344588236439653371L).flags(4); // NOT_NULL
              entityBuilder.property("mock_type", PropertyType.Int)
                .id(22, 1335748577114399729L).flags(4); // NOT_NULL
              entityBuilder.property("paper_pattern", PropertyType.Int)
                .id(23, 7558685297711463367L).flags(4); // NOT_NULL
              entityBuilder.property("mockSubjectId", PropertyType.String)
                .id(24, 4647600782940803537L);
              entityBuilder.property("record_sub_id", PropertyType.String)
                .id(25, 3884292971192346810L);
              // entityDone() closes this entity's property list. Properties declared after it
              // would belong to the next entity() call.
              entityBuilder.entityDone();
        // Same field names, types and flags as OldExamBeanBox, but entity id 18 and every uid
        // differ. Objects put into one of these boxes never appear in the other.
        entityBuilder = modelBuilder.entity("ConcernOldExamBox");
            // lastPropertyId 25 again matches record_sub_id, just as in OldExamBeanBox. The same
            // 15 and 18 gaps appear in the property ids below.
            entityBuilder.id(18, 6305559478790932333L).lastPropertyId(25, 8681747315994005895L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 5457870330011856131L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("progress", PropertyType.Int)
                .id(2, 8129560847397905574L).flags(4); // NOT_NULL
              entityBuilder.property("viewType", PropertyType.Int)
                .id(3, 8179477668931396077L).flags(4); // NOT_NULL
              entityBuilder.property("examType", PropertyType.Int)
                .id(4, 384159290675410958L).flags(4); // NOT_NULL
              entityBuilder.property("deleteOrAdd", PropertyType.Int)
                .id(5, 4471385849655417121L).flags(4); // NOT_NULL
              entityBuilder.property("score", PropertyType.String)
                .id(6, 7485354232273810309L);
              entityBuilder.property("paper_id", PropertyType.Int)
                .id(7, 7121623295674470299L).flags(4); // NOT_NULL
              entityBuilder.property("name", PropertyType.String)
                .id(8, 8069168488200716814L);
              // This hash index on download_url is registered as index id 4. It is separate from
              // OldExamBeanBox's index 5, even though the two properties have the same name.
              entityBuilder.property("download_url", PropertyType.String)
                .id(9, 5920268031798381624L).flags(2048) // INDEX_HASH
                .indexId(4, 5325085129545408493L);
              entityBuilder.property("pdf_size", PropertyType.String)
                .id(10, 3040335954929401165L);
              entityBuilder.property("content", PropertyType.String)
                .id(11, 5275600745603916447L);
              entityBuilder.property("show_status", PropertyType.Int)
                .id(12, 3125491304471457989L).flags(4); // NOT_NULL
              entityBuilder.property("app_name", PropertyType.String)
                .id(13, 5504815327897930834L);
              entityBuilder.property("last_question_id", PropertyType.Int)
                .id(14, 2094537444862394711L).flags(4); // NOT_NULL
              entityBuilder.property("difficulty", PropertyType.String)
                .id(16, 5534188112234545367L);
              entityBuilder.property("viewTypeLocal", PropertyType.Int)
                .id(17, 5326148323031120249L).flags(4); // NOT_NULL
              entityBuilder.property("record_id", PropertyType.String)
                .id(19, 4825565495225270423L);
              entityBuilder.property("mockId", PropertyType.Int)
                .id(20, 9202955306754975175L).flags(4); // NOT_NULL
              entityBuilder.property("position", PropertyType.Int)
                .id(21, 832543288854122557L).flags(4); // NOT_NULL
              entityBuilder.property("mock_type", PropertyType.Int)
                .id(22, 2872175269751096223L).flags(4); // NOT_NULL
              entityBuilder.property("paper_pattern", PropertyType.Int)
                .id(23, 6833351766756088344L).flags(4); // NOT_NULL
              entityBuilder.property("mockSubjectId", PropertyType.String)
                .id(24, 1336454671618368576L);
              entityBuilder.property("record_sub_id", PropertyType.String)
                .id(25, 8681747315994005895L);
              entityBuilder.entityDone();
        // Entity id 8 with lastPropertyId 32. Here the same 23 properties carry ids that are
        // neither contiguous nor in call order: progress is 8, score is 5 and record_sub_id is 32.
        // Properties are matched by id and uid, not by the order of these calls.
        entityBuilder = modelBuilder.entity("OldExamListItemBean");
            entityBuilder.id(8, 2659554007263340072L).lastPropertyId(32, 7048817355973056337L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 2266134768561988712L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("progress", PropertyType.Int)
                .id(8, 308041084530040237L).flags(4); // NOT_NULL
              entityBuilder.property("viewType", PropertyType.Int)
                .id(9, 5627308162263623047L).flags(4); // NOT_NULL
              entityBuilder.property("examType", PropertyType.Int)
                .id(10, 2104344512193379944L).flags(4); // NOT_NULL
              entityBuilder.property("deleteOrAdd", PropertyType.Int)
                .id(11, 7300956677257337686L).flags(4); // NOT_NULL
              // score keeps property id 5 although it is declared between ids 11 and 12. Moving
              // the call does not change how it is stored; changing the id or uid would make it a
              // different property.
              entityBuilder.property("score", PropertyType.String)
                .id(5, 6339559768229335843L);
              entityBuilder.property("paper_id", PropertyType.Int)
                .id(12, 2190791328510350014L).flags(4); // NOT_NULL
              entityBuilder.property("name", PropertyType.String)
                .id(13, 4747581756578329172L);
              // Index id 2, the lowest of the three download_url hash indexes, belongs to this
              // entity.
              entityBuilder.property("download_url", PropertyType.String)
                .id(15, 2628410708055668959L).flags(2048) // INDEX_HASH
                .indexId(2, 2060002725821670267L);
              entityBuilder.property("pdf_size", PropertyType.String)
                .id(16, 7805683878800424414L);
              entityBuilder.property("content", PropertyType.String)
                .id(18, 2480154359050849096L);
              entityBuilder.property("show_status", PropertyType.Int)
                .id(19, 7115103556079920353L).flags(4); // NOT_NULL
              entityBuilder.property("app_name", PropertyType.String)
                .id(20, 6107826469613600226L);
              entityBuilder.property("last_question_id", PropertyType.Int)
                .id(21, 7074299319995268368L).flags(4); // NOT_NULL
              entityBuilder.property("difficulty", PropertyType.String)
                .id(23, 2670742613063585636L);
              entityBuilder.property("viewTypeLocal", PropertyType.Int)
                .id(24, 7117674632705065441L).flags(4); // NOT_NULL
              entityBuilder.property("record_id", PropertyType.String)
                .id(26, 6822913487769627924L);
              entityBuilder.property("mockId", PropertyType.Int)
                .id(27, 4166924854486641200L).flags(4); // NOT_NULL
              entityBuilder.property("position", PropertyType.Int)
                .id(28, 6161848664169191758L).flags(4); // NOT_NULL
              entityBuilder.property("mock_type", PropertyType.Int)
                .id(29, 368250770442324577L).flags(4); // NOT_NULL
              entityBuilder.property("paper_pattern", PropertyType.Int)
                .id(30, 3941001121493287507L).flags(4); // NOT_NULL
              entityBuilder.property("mockSubjectId", PropertyType.String)
                .id(31, 4364075303406310179L);
              entityBuilder.property("record_sub_id", PropertyType.String)
                .id(32, 7048817355973056337L);
              entityBuilder.entityDone();
        // Entity id 9 with lastPropertyId 11, which equals course_type's id and uid. The key is
        // sqlid below, not the property named id.
        entityBuilder = modelBuilder.entity("MainPageRecomendBean");
            entityBuilder.id(9, 6244372063215788673L).lastPropertyId(11, 641883892467186210L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                // Flag 1 = ID. Here the key is a primitive long, so 0 rather
                // than null marks an object not yet stored.
                entityBuilder.property("sqlid", PropertyType.Long)
                  .id(1, 7982520621280581482L).flags(1); // ID
              entityBuilder.property("desc", PropertyType.String)
                .id(4, 406509866225831817L);
              // This property named id is a plain String column with no flags. It is not the
              // object key, so duplicates and nulls are allowed here.
              entityBuilder.property("id", PropertyType.String)
                .id(5, 6685952022300268427L);
              entityBuilder.property("pic", PropertyType.String)
                .id(6, 176440878021863896L);
              entityBuilder.property("url", PropertyType.String)
                .id(7, 7171754673291998971L);
              entityBuilder.property("content_id", PropertyType.String)
                .id(10, 809821086445657900L);
              entityBuilder.property("course_type", PropertyType.Int)
                .id(11, 641883892467186210L).flags(4); // NOT_NULL
              // use_id has property id 9 but is declared after course_type (id 11). lastPropertyId
              // stays 11 because it tracks the highest id, not the last call.
              entityBuilder.property("use_id", PropertyType.Int)
                .id(9, 9020619233662440770L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 23 stores only a key and preScore. lastPropertyId 4 matches preScore, so ids 2
        // and 3 are not used by any property here.
        entityBuilder = modelBuilder.entity("AbilityInfoBean");
            entityBuilder.id(23, 1118415463684521338L).lastPropertyId(4, 4246241125491848265L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 713784956995536915L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("preScore", PropertyType.String)
                .id(4, 4246241125491848265L);
              entityBuilder.entityDone();
        // Entity id 27. lastPropertyId 7 belongs to item_name, which is declared third, while
        // is_position (4) through user_position_id (6) follow it.
        entityBuilder = modelBuilder.entity("RankBean");
            entityBuilder.id(27, 751930515994760994L).lastPropertyId(7, 7759708749036885631L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 7388743840352182137L).flags(3); // ID, NON_PRIMITIVE_TYPE
              // Float with NOT_NULL stores a 4-byte floating value that is always present. Counts
              // such as below_num and total_num here are therefore read back as float, not int.
              entityBuilder.property("below_num", PropertyType.Float)
                .id(2, 2419767834576616308L).flags(4); // NOT_NULL
              entityBuilder.property("total_num", PropertyType.Float)
                .id(3, 6550053347297927490L).flags(4); // NOT_NULL
              entityBuilder.property("item_name", PropertyType.String)
                .id(7, 7759708749036885631L);
              entityBuilder.property("is_position", PropertyType.Int)
                .id(4, 6386954190407419691L).flags(4); // NOT_NULL
              entityBuilder.property("position_name", PropertyType.String)
                .id(5, 1958659284418288342L);
              entityBuilder.property("user_position_id", PropertyType.Int)
                .id(6, 3977111255864090719L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 28 with lastPropertyId 9 matching stats. total_num uses id 8 and appears
        // before user_correct_num (5), so ids 4 and 7 are not used by any property.
        entityBuilder = modelBuilder.entity("AbilityBean");
            entityBuilder.id(28, 1541930990015824486L).lastPropertyId(9, 1769201301389888455L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 6456988284667511057L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("name", PropertyType.String)
                .id(2, 1449100832025867143L);
              entityBuilder.property("total_correct_num", PropertyType.Int)
                .id(3, 3486892019687622749L).flags(4); // NOT_NULL
              entityBuilder.property("total_num", PropertyType.Int)
                .id(8, 1585200942144917453L).flags(4); // NOT_NULL
              entityBuilder.property("user_correct_num", PropertyType.Int)
                .id(5, 2901707560142294177L).flags(4); // NOT_NULL
              entityBuilder.property("user_num", PropertyType.Int)
                .id(6, 5075559989185124739L).flags(4); // NOT_NULL
              entityBuilder.property("stats", PropertyType.Int)
                .id(9, 1769201301389888455L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 31 keeps a key and one nullable String, abilityData. Any structure inside that
        // string is produced and parsed outside this model.
        entityBuilder = modelBuilder.entity("AbilityTableBean");
            entityBuilder.id(31, 7257756193679058843L).lastPropertyId(2, 5796721541786913370L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 2906127000652987703L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("abilityData", PropertyType.String)
                .id(2, 5796721541786913370L);
              entityBuilder.entityDone();
        // Entity id 30. The counters user_correct_num, user_num and stats are Float here, while
        // the entity id 28 block stores properties with the same names as Int.
        entityBuilder = modelBuilder.entity("ChildrenBean");
            entityBuilder.id(30, 4926613026447746877L).lastPropertyId(6, 7899761634163680377L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 2798018498075040097L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("cate_id", PropertyType.String)
                .id(2, 8329476894157505660L);
              entityBuilder.property("name", PropertyType.String)
                .id(3, 34135706539428258L);
              entityBuilder.property("user_correct_num", PropertyType.Float)
                .id(4, 8903404274738895888L).flags(4); // NOT_NULL
              entityBuilder.property("user_num", PropertyType.Float)
                .id(5, 6937838406399612136L).flags(4); // NOT_NULL
              entityBuilder.property("stats", PropertyType.Float)
                .id(6, 7899761634163680377L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 22 with lastPropertyId 36, the id of mock_subject_id. Its properties mix low
        // ids (2 to 23) with later ones (27 to 36).
        entityBuilder = modelBuilder.entity("MockBean");
            entityBuilder.id(22, 8220137634362790975L).lastPropertyId(36, 4683146925499331806L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 3050290932987256680L).flags(3); // ID, NON_PRIMITIVE_TYPE
              // begin, end and duration are NOT_NULL Longs, so each holds a 64-bit value that
              // reads back as 0 when unset.
              entityBuilder.property("begin", PropertyType.Long)
                .id(2, 5720763789611606529L).flags(4); // NOT_NULL
              entityBuilder.property("below_num", PropertyType.Int)
                .id(3, 6661608004330488294L).flags(4); // NOT_NULL
              entityBuilder.property("commonsense_score", PropertyType.String)
                .id(27, 4653164971825198866L);
              entityBuilder.property("dataanalysis_score", PropertyType.String)
                .id(28, 2386061448953178268L);
              entityBuilder.property("difficulty", PropertyType.String)
                .id(6, 7415105368932559852L);
              entityBuilder.property("end", PropertyType.Long)
                .id(7, 648103796369540256L).flags(4); // NOT_NULL
              entityBuilder.property("lalognosis_score", PropertyType.String)
                .id(29, 3073004236351061737L);
              entityBuilder.property("logic_score", PropertyType.String)
                .id(30, 6357370178037163087L);
              entityBuilder.property("mock_id", PropertyType.Int)
                .id(10, 7352541226382876L).flags(4); // NOT_NULL
              entityBuilder.property("mock_use_id", PropertyType.Int)
                .id(12, 3989589979384728291L).flags(4); // NOT_NULL
              // mock_subject_id carries the highest property id, 36, so it is the one matching the
              // lastPropertyId pair above.
              entityBuilder.property("mock_subject_id", PropertyType.String)
                .id(36, 4683146925499331806L);
              entityBuilder.property("num", PropertyType.Int)
                .id(13, 1508068780946217349L).flags(4); // NOT_NULL
              entityBuilder.property("numrelation_score", PropertyType.String)
                .id(31, 419864128477977188L);
              entityBuilder.property("paper_id", PropertyType.Int)
                .id(15, 6630555061475656125L).flags(4); // NOT_NULL
              entityBuilder.property("defeat", PropertyType.String)
                .id(35, 4796063395608453214L);
              entityBuilder.property("stage", PropertyType.Int)
                .id(17, 8146895414802450723L).flags(4); // NOT_NULL
              entityBuilder.property("status", PropertyType.Int)
                .id(18, 2137809481006360088L).flags(4); // NOT_NULL
              entityBuilder.property("title", PropertyType.String)
                .id(19, 6292887490911860488L);
              entityBuilder.property("frequency", PropertyType.String)
                .id(20, 4600805270151603643L);
              entityBuilder.property("duration", PropertyType.Long)
                .id(21, 696085452918586127L).flags(4); // NOT_NULL
              entityBuilder.property("origin", PropertyType.Int)
                .id(22, 3193788782020717373L).flags(4); // NOT_NULL
              entityBuilder.property("recordId", PropertyType.String)
                .id(23, 8330023468501817208L);
              // This property is declared with a second name, score, besides user_score. Both
              // names and the id 33 pair must stay as they are for existing data to map to it.
              entityBuilder.property("user_score", PropertyType.String).secondaryName("score")
                .id(33, 7765246593320733425L);
              entityBuilder.property("notice", PropertyType.String)
                .id(34, 3933815446085314276L);
              entityBuilder.entityDone();
        // Entity id 29 with lastPropertyId 6 matching user. Only four properties are declared,
        // using ids 1, 2, 5 and 6.
        entityBuilder = modelBuilder.entity("DatainfoBean");
            entityBuilder.id(29, 2855201067694192327L).lastPropertyId(6, 7192443989247669271L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 2435235100820377167L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("name", PropertyType.String)
                .id(2, 7207369069477245483L);
              entityBuilder.property("total", PropertyType.Int)
                .id(5, 4617604006367782585L).flags(4); // NOT_NULL
              entityBuilder.property("user", PropertyType.Int)
                .id(6, 7192443989247669271L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 3 with lastPropertyId 9 matching has_ai_practice. Apart from that flag and the
        // key, every value here is a nullable String.
        entityBuilder = modelBuilder.entity("MainPageUserScoreInfo");
            entityBuilder.id(3, 3583302814303005544L).lastPropertyId(9, 5642478713787705611L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                // userScoreId is the key with flag 1, a primitive long, so a new object is put
                // with 0.
                entityBuilder.property("userScoreId", PropertyType.Long)
                  .id(1, 149633878948777777L).flags(1); // ID
              entityBuilder.property("encourage", PropertyType.String)
                .id(2, 3777911274256643254L);
              entityBuilder.property("today", PropertyType.String)
                .id(5, 232142884343392155L);
              entityBuilder.property("total", PropertyType.String)
                .id(6, 5312051303316455564L);
              entityBuilder.property("user_id", PropertyType.String)
                .id(7, 4531579159246100431L);
              entityBuilder.property("study_days", PropertyType.String)
                .id(8, 3352085104301210674L);
              entityBuilder.property("has_ai_practice", PropertyType.Int)
                .id(9, 5642478713787705611L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 16 whose key property is named primaryKey. lastPropertyId 26 matches
        // mock_category, and the 26 property ids run from 1 to 26 with no gaps.
        entityBuilder = modelBuilder.entity("HistoryExam");
            entityBuilder.id(16, 2824039293533898902L).lastPropertyId(26, 7514253649034415236L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                // Flags 3 again gives a boxed Long key, so a HistoryExam with a null primaryKey is
                // inserted as a new object on put().
                entityBuilder.property("primaryKey", PropertyType.Long)
                  .id(1, 4017530867094604855L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("needMakeUp", PropertyType.Int)
                .id(2, 2262231041797032751L).flags(4); // NOT_NULL
              // totalPeople, like end, begin and time_interval below, is a NOT_NULL Long, so it
              // never reads back as null.
              entityBuilder.property("totalPeople", PropertyType.Long)
                .id(3, 4605280063750388951L).flags(4); // NOT_NULL
              entityBuilder.property("title", PropertyType.String)
                .id(4, 1628122115942393954L);
              entityBuilder.property("score", PropertyType.String)
                .id(5, 2325678996866485479L);
              entityBuilder.property("rank", PropertyType.String)
                .id(6, 7525053042785993021L);
              entityBuilder.property("mockId", PropertyType.Int)
                .id(7, 5303846691826297251L).flags(4); // NOT_NULL
              entityBuilder.property("mockPaperId", PropertyType.Int)
                .id(8, 7183578590411454461L).flags(4); // NOT_NULL
              entityBuilder.property("paperId", PropertyType.Int)
                .id(9, 905445745431191645L).flags(4); // NOT_NULL
              entityBuilder.property("stage", PropertyType.Int)
                .id(10, 2069379466505125040L).flags(4); // NOT_NULL
              entityBuilder.property("desc", PropertyType.String)
                .id(11, 6868747281639178534L);
              entityBuilder.property("end", PropertyType.Long)
                .id(12, 2609120468265641851L).flags(4); // NOT_NULL
              entityBuilder.property("begin", PropertyType.Long)
                .id(13, 7645403961136423080L).flags(4); // NOT_NULL
              entityBuilder.property("record_id", PropertyType.String)
                .id(14, 1020991335230479734L);
              entityBuilder.property("cdn_download_url", PropertyType.String)
                .id(15, 180731728395384359L);
              entityBuilder.property("viewType", PropertyType.Int)
                .id(16, 2886712515980225677L).flags(4); // NOT_NULL
              entityBuilder.property("pdf_size", PropertyType.String)
                .id(17, 3977068674398056483L);
              entityBuilder.property("mock_explain_url", PropertyType.String)
                .id(18, 7005549074241676683L);
              entityBuilder.property("difficulty", PropertyType.String)
                .id(19, 7777569421366290632L);
              entityBuilder.property("progress", PropertyType.Int)
                .id(20, 7893372210024149639L).flags(4); // NOT_NULL
              entityBuilder.property("time_interval", PropertyType.Long)
                .id(21, 4175125743307278798L).flags(4); // NOT_NULL
              entityBuilder.property("is_done", PropertyType.Int)
                .id(22, 7965957706846385912L).flags(4); // NOT_NULL
              entityBuilder.property("position", PropertyType.Int)
                .id(23, 5945696263099640031L).flags(4); // NOT_NULL
              entityBuilder.property("mock_type", PropertyType.Int)
                .id(24, 3819762435882870604L).flags(4); // NOT_NULL
              entityBuilder.property("is_statis", PropertyType.Int)
                .id(25, 6928476436359697246L).flags(4); // NOT_NULL
              entityBuilder.property("mock_category", PropertyType.Int)
                .id(26, 7514253649034415236L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 40. The key main_title_id has id 1, and lastPropertyId 16 matches province_ID.
        // if_default keeps id 8 although it is declared last.
        entityBuilder = modelBuilder.entity("MainTitleBean");
            entityBuilder.id(40, 8827814592539130706L).lastPropertyId(16, 7579556924997052414L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                // main_title_id is the key (flag 1), a primitive long.
                entityBuilder.property("main_title_id", PropertyType.Long)
                  .id(1, 314053925956248640L).flags(1); // ID
              entityBuilder.property("userAreaId", PropertyType.String)
                .id(9, 747103718883234992L);
              entityBuilder.property("titleId", PropertyType.String)
                .id(10, 1042481220572597987L);
              entityBuilder.property("examName", PropertyType.String)
                .id(11, 6609128213097812071L);
              entityBuilder.property("examId", PropertyType.String)
                .id(12, 6924224646556847684L);
              entityBuilder.property("exam_Type", PropertyType.String)
                .id(15, 4907486206246813120L);
              entityBuilder.property("province_ID", PropertyType.String)
                .id(16, 7579556924997052414L);
              entityBuilder.property("if_default", PropertyType.Int)
                .id(8, 1279327914812436691L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 34, keyed by a boxed Long id. lastPropertyId 5 matches notebook_num.
        entityBuilder = modelBuilder.entity("MeInfoBean");
            entityBuilder.id(34, 537157632609137606L).lastPropertyId(5, 6649471447805024824L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 9163721248285253633L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("nickname", PropertyType.String)
                .id(2, 2687269355930545676L);
              entityBuilder.property("user_id", PropertyType.Int)
                .id(3, 3712941149596718246L).flags(4); // NOT_NULL
              entityBuilder.property("avatar", PropertyType.String)
                .id(4, 3195546648497670399L);
              entityBuilder.property("notebook_num", PropertyType.Int)
                .id(5, 6649471447805024824L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 43. Unlike the boxed keys above, this id uses flags 1 only, so it is a
        // primitive long key and 0 marks an unsaved object.
        entityBuilder = modelBuilder.entity("AiExerciseListBeanDB");
            entityBuilder.id(43, 9166304522259304684L).lastPropertyId(5, 5521703622819296858L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                // Flag 1 without NON_PRIMITIVE_TYPE. The same primitive key form is used by
                // ExerciseSmartBeanDB, ExerciseBookShelfDB, MainPageListBean,
                // PracticeCategoryBean, MainPageListSort, MainPageBeanNet, MainPageBeanDb and
                // OldPaperLevelBean.
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 6166431555957979151L).flags(1); // ID
              entityBuilder.property("practice_id", PropertyType.String)
                .id(2, 84461092943515430L);
              entityBuilder.property("smartListData", PropertyType.String)
                .id(3, 6837632850916313142L);
              entityBuilder.property("record_id", PropertyType.String)
                .id(4, 4230878123279573817L);
              entityBuilder.property("totalCount", PropertyType.Int)
                .id(5, 5521703622819296858L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("ExerciseSmartBeanDB");
            entityBuilder.id(42, 2894117888624859002L).lastPropertyId(3, 3052207758310330863L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 1022990182383325488L).flags(1); // ID
              entityBuilder.property("exam_id", PropertyType.String)
                .id(2, 3654480400216824204L);
              entityBuilder.property("smartListData", PropertyType.String)
                .id(3, 3052207758310330863L);
              entityBuilder.entityDone();
        // Entity id 56 and its uid are the same pair passed to lastEntityId at the top of
        // getModel(). This entity currently holds the highest entity id.
        entityBuilder = modelBuilder.entity("ExerciseBookShelfDB");
            entityBuilder.id(56, 3938598071805916571L).lastPropertyId(4, 8627930442127324172L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 3552394699860325054L).flags(1); // ID
              entityBuilder.property("examId", PropertyType.String)
                .id(2, 5930002682875660167L);
              entityBuilder.property("levelOneId", PropertyType.String)
                .id(3, 6290835344185117395L);
              entityBuilder.property("levelSecondId", PropertyType.String)
                .id(4, 8627930442127324172L);
              entityBuilder.entityDone();
        // Entity id 33. The key is the boxed Long _id, so the property named id is just a stored
        // value.
        entityBuilder = modelBuilder.entity("PushMessageBean");
            entityBuilder.id(33, 9183964353173610865L).lastPropertyId(4, 2225833521005220212L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("_id", PropertyType.Long)
                  .id(1, 215383072055035901L).flags(3); // ID, NON_PRIMITIVE_TYPE
              // id here is a NOT_NULL Int, separate from the _id key. Two messages may share the
              // same id value, because only _id has to be unique.
              entityBuilder.property("id", PropertyType.Int)
                .id(2, 7639481268763444409L).flags(4); // NOT_NULL
              entityBuilder.property("type", PropertyType.Int)
                .id(3, 7018521354614148845L).flags(4); // NOT_NULL
              entityBuilder.property("url", PropertyType.String)
                .id(4, 2225833521005220212L);
              entityBuilder.entityDone();
        // Entity id 11 keeps one nullable String, mianlistData, next to a primitive key.
        entityBuilder = modelBuilder.entity("MainPageListBean");
            entityBuilder.id(11, 5488612640580779234L).lastPropertyId(2, 3858644675835212451L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 4651853624243903683L).flags(1); // ID
              entityBuilder.property("mianlistData", PropertyType.String)
                .id(2, 3858644675835212451L);
              entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("PracticeCategoryBean");
            entityBuilder.id(10, 8319597421262959967L).lastPropertyId(4, 4247160847055961308L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 348848661253485412L).flags(1); // ID
              entityBuilder.property("desc", PropertyType.String)
                .id(2, 5105793606219784373L);
              entityBuilder.property("subtype_id", PropertyType.String)
                .id(3, 8478697941711793413L);
              entityBuilder.property("tiny_title", PropertyType.String)
                .id(4, 4247160847055961308L);
              entityBuilder.entityDone();
        // Entity id 12. lastPropertyId 3 matches itemDataPosition.
        entityBuilder = modelBuilder.entity("MainPageListSort");
            entityBuilder.id(12, 5251787862421008361L).lastPropertyId(3, 7472549002467829016L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 8405410942099303374L).flags(1); // ID
              // cata_id is declared with a second name, subtype_id. Renaming either one changes
              // how the property lines up with data already stored under id 2 and its uid.
              entityBuilder.property("cata_id", PropertyType.String).secondaryName("subtype_id")
                .id(2, 4068458188897187370L);
              entityBuilder.property("itemDataPosition", PropertyType.Int)
                .id(3, 7472549002467829016L).flags(4); // NOT_NULL
              entityBuilder.entityDone();
        // Entity id 38 with one nullable String, mainListData, beside a primitive key.
        entityBuilder = modelBuilder.entity("MainPageBeanNet");
            entityBuilder.id(38, 9194130483275640975L).lastPropertyId(2, 6229584010080169268L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 6412280573706430955L).flags(1); // ID
              entityBuilder.property("mainListData", PropertyType.String)
                .id(2, 6229584010080169268L);
              entityBuilder.entityDone();
        // Entity id 55, the second highest in this model, with a single nullable String,
        // mainpagedata.
        entityBuilder = modelBuilder.entity("MainPageBeanDb");
            entityBuilder.id(55, 2249445108541292504L).lastPropertyId(2, 5489142465459050468L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 8407049358473685384L).flags(1); // ID
              entityBuilder.property("mainpagedata", PropertyType.String)
                .id(2, 5489142465459050468L);
              entityBuilder.entityDone();
        // Entity id 44 with a boxed Long key and one nullable String, banner. OpenBannerBean (46)
        // below has the same shape but is stored separately.
        entityBuilder = modelBuilder.entity("LiveBannerBean");
            entityBuilder.id(44, 2832005348465065139L).lastPropertyId(2, 7217518312783237101L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 7833015998817229353L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("banner", PropertyType.String)
                .id(2, 7217518312783237101L);
              entityBuilder.entityDone();
        // Entity id 50 stores parentId and classShop as nullable Strings. SaveLiveClassShopBean
        // (49) repeats this shape under its own ids.
        entityBuilder = modelBuilder.entity("SaveOpenClassShopBean");
            entityBuilder.id(50, 3956633167372136647L).lastPropertyId(3, 4680815064989432803L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 6405989223244494764L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("parentId", PropertyType.String)
                .id(2, 3180092321185458114L);
              entityBuilder.property("classShop", PropertyType.String)
                .id(3, 4680815064989432803L);
              entityBuilder.entityDone();
        // Entity id 47 with one String, subjectBean. LiveClassSubjectJsonBean (45) has the same
        // layout.
        entityBuilder = modelBuilder.entity("OpenClassSubjectJsonBean");
            entityBuilder.id(47, 3642974216542506886L).lastPropertyId(2, 302737236716779557L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 1430744487131148541L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("subjectBean", PropertyType.String)
                .id(2, 302737236716779557L);
              entityBuilder.entityDone();
        // Entity id 48. The key is db_id, a boxed Long, while id is a nullable String with no
        // uniqueness.
        entityBuilder = modelBuilder.entity("SaveClassSubjectBean");
            entityBuilder.id(48, 6880213373370633246L).lastPropertyId(3, 14722678531851418L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("db_id", PropertyType.Long)
                  .id(1, 7454147115502293003L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("id", PropertyType.String)
                .id(2, 8495134019757014459L);
              entityBuilder.property("subId", PropertyType.String)
                .id(3, 14722678531851418L);
              entityBuilder.entityDone();
        // Entity id 51, keyed by the boxed Long dbId. lastPropertyId 3 matches saveSubjectName.
        entityBuilder = modelBuilder.entity("SaveOpenClassSubjectBean");
            entityBuilder.id(51, 6473647606283980928L).lastPropertyId(3, 4056077750217587447L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("dbId", PropertyType.Long)
                  .id(1, 8091417953775324286L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("saveSubjectId", PropertyType.String)
                .id(2, 3127046550551878556L);
              entityBuilder.property("saveSubjectName", PropertyType.String)
                .id(3, 4056077750217587447L);
              entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("OpenBannerBean");
            entityBuilder.id(46, 4964684990692730209L).lastPropertyId(2, 8293125569985325725L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 1499909837892561379L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("banner", PropertyType.String)
                .id(2, 8293125569985325725L);
              entityBuilder.entityDone();
        // Entity id 49. Same two nullable Strings as SaveOpenClassShopBean, but with different
        // uids.
        entityBuilder = modelBuilder.entity("SaveLiveClassShopBean");
            entityBuilder.id(49, 3314623605233461212L).lastPropertyId(3, 621912842244381634L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 8361428710258594737L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("parentId", PropertyType.String)
                .id(2, 329269122695159400L);
              entityBuilder.property("classShop", PropertyType.String)
                .id(3, 621912842244381634L);
              entityBuilder.entityDone();
        // Entity id 45 with a boxed Long key and one nullable String.
        entityBuilder = modelBuilder.entity("LiveClassSubjectJsonBean");
            entityBuilder.id(45, 2247008484842092729L).lastPropertyId(2, 8845462796170908018L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 981784515548609059L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("subjectBean", PropertyType.String)
                .id(2, 8845462796170908018L);
              entityBuilder.entityDone();
        // Entity id 39 with a primitive long key. userId is stored as a nullable String here,
        // while MeInfoBean stores user_id as a NOT_NULL Int.
        entityBuilder = modelBuilder.entity("OldPaperLevelBean");
            entityBuilder.id(39, 2051045730448221561L).lastPropertyId(3, 523456986268640616L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 6074045595441452816L).flags(1); // ID
              entityBuilder.property("userId", PropertyType.String)
                .id(2, 1474280403647546905L);
              entityBuilder.property("levelData", PropertyType.String)
                .id(3, 523456986268640616L);
              entityBuilder.entityDone();
        // Entity id 32, the last entity described. It is the final one of the 34 in the same order
        // builder() registers them.
        entityBuilder = modelBuilder.entity("LearnHistoryBean");
            entityBuilder.id(32, 6901761384624252222L).lastPropertyId(2, 8413202360272382086L);
      
              entityBuilder.flags(1); // USE_NO_ARG_CONSTRUCTOR
      
                entityBuilder.property("id", PropertyType.Long)
                  .id(1, 4050799442091207070L).flags(3); // ID, NON_PRIMITIVE_TYPE
              entityBuilder.property("resposeData", PropertyType.String)
                .id(2, 8413202360272382086L);
              // Closing the last entity before build() is needed so its properties are part of the
              // serialized model.
              entityBuilder.entityDone();
    // Serializes all 34 entity descriptions and the top-level id counters into the byte array that
    // builder() passes to BoxStoreBuilder.
    return modelBuilder.build();
  }
}
