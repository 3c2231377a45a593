// Stand-in for ObjectBox's ModelBuilder on machines that have no ObjectBox native library (Arm): collects the generated model's entities and properties and writes them as lines of text, which BoxStore checks its entities against.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {

    private final StringBuilder model = new StringBuilder();
    private EntityBuilder current;

    public EntityBuilder entity(String name) {
        checkEntityDone();
        current = new EntityBuilder(name);
        return current;
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        model.append("lastEntity\t").append(id).append('\t').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        model.append("lastIndex\t").append(id).append('\t').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        model.append("lastRelation\t").append(id).append('\t').append(uid).append('\n');
        return this;
    }

    /**
     * Tab-separated lines: "entity id uid name", each followed by its "property id uid name type"
     * lines.
     */
    public byte[] build() {
        // ObjectBox builds a FlatBuffers model here, not these text lines.
        checkEntityDone();
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void checkEntityDone() {
        if (current != null) {
            throw new IllegalStateException("entityDone() was not called for entity " + current.name);
        }
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();
        private int id;
        private long uid;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        /**
         * Ignored here, as are entity flags and property flags, index ids and secondary names;
         * ObjectBox's ModelBuilder writes them all into the model.
         */
        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            model.append("entity\t").append(id).append('\t').append(uid).append('\t').append(name).append('\n');
            for (PropertyBuilder property : properties) {
                model.append("property\t").append(property.id).append('\t').append(property.uid).append('\t')
                        .append(property.name).append('\t').append(property.type).append('\n');
            }
            current = null;
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;
        private long uid;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder secondaryName(String secondaryName) {
            return this;
        }
    }
}
