/*
 * Reads every nested class of R by reflection and checks each id: the top byte must be 0x7f, the
 * next byte must be the same within a class and unique between classes, and no id may repeat. It
 * ends by confirming that R.string.app_name was seen.
 */
package com.peltatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void idsFollowAndroidPackageTypeEntryLayout() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // getInt(null) reads a static field, so a non-int or instance field throws and
                // fails the test.
                int id = field.getInt(null);
                assertEquals(name + " package", 0x7f, id >>> 24);
                // For example, 0x7f040001 yields 0x04.
                int idType = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = idType;
                    // put returns the earlier owner, so null means no other class had claimed this
                    // type byte.
                    assertNull(name + " type byte is another class's",
                            typeOwners.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " type byte", (int) typeByte, idType);
                assertNull(name + " shares its id", idOwners.put(id, name));
            }
        }
        assertTrue(idOwners.containsKey(R.string.app_name));
    }
}
