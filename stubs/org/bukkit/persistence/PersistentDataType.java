// Stand-in for the Minecraft server's persistent data types: the Java class a value is kept as.
package org.bukkit.persistence;

public final class PersistentDataType<Z> {
    public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>(Byte.class);

    private final Class<Z> complexType;

    private PersistentDataType(Class<Z> complexType) {
        this.complexType = complexType;
    }

    Class<Z> getComplexType() {
        return complexType;
    }
}
