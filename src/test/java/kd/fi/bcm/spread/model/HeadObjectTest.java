/*
 * Checks HeadObject, which holds one member map per dimension for a header cell. It covers reading
 * name, id and leaf flag, with defaults for an absent dimension, and building member numbers with
 * a parent prefix for Entity only. It also covers formatting show values per show type with
 * caching, and combining numbers over an ordered list of dimensions. Missing numbers or dimensions
 * are expected to raise KDBizException.
 */
package kd.fi.bcm.spread.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.bos.exception.KDBizException;

public class HeadObjectTest {

    /**
     * Builds the member map shape HeadObject reads; an id key is added separately where a test
     * needs it.
     */
    private static Map<String, Object> member(String number, String name, String parentNum, boolean leaf) {
        Map<String, Object> member = new HashMap<>();
        member.put("number", number);
        member.put("memName", name);
        member.put("parentNum", parentNum);
        member.put("isleaf", leaf);
        return member;
    }

    @Test
    public void membersOfACell() {
        HeadObject head = new HeadObject();
        Map<String, Object> account = member("A1", "Cash", null, false);
        // Only Account gets an id, which getMemberId reads back as 7L.
        account.put("id", 7L);
        head.addMember("Account", account);
        head.addMember("Entity", member("E1", "East", null, true));
        assertEquals("Cash", head.getMemberName("Account"));
        assertEquals(7L, head.getMemberId("Account"));
        assertFalse(head.isLeaf("Account"));
        assertEquals(2, head.size());

        // For a dimension not in the cell, getSingleDimMember returns an empty map that is not
        // kept, so the put is lost and size stays 2.
        head.getSingleDimMember("Year").put("number", "2026");
        assertTrue(head.getSingleDimMember("Year").isEmpty());
        assertEquals(2, head.size());
        // An absent dimension reads as empty name, id 0 and leaf true rather than failing.
        assertEquals("", head.getMemberName("Year"));
        assertEquals(0L, head.getMemberId("Year"));
        assertTrue(head.isLeaf("Year"));
    }

    @Test
    public void memberNumberIsQualifiedByParentOnlyForEntity() {
        HeadObject head = new HeadObject();
        head.addMember("Entity", member("E1", "East", "P1", true));
        head.addMember("Account", member("A1", "Cash", "P1", true));
        head.addMember("Year", member(null, "2026", null, true));
        // Only Entity's number is prefixed with its parent and an underscore, P1 and E1 giving
        // P1_E1; Account with the same parent stays A1.
        assertEquals("P1_E1", head.getMemberNum("Entity"));
        assertEquals("A1", head.getMemberNum("Account"));
        // A null number makes getMemberNum throw, with the dimension name in the message.
        KDBizException e = assertThrows(KDBizException.class, () -> head.getMemberNum("Year"));
        assertTrue(e.getMessage().contains("Year"));
    }

    @Test
    public void showValueByShowType() {
        HeadObject head = new HeadObject();
        head.addMember("Entity", member("E1", "East", "P1", false));
        head.addMember("Account", member("A1", "Cash", null, true));
        // The non-leaf Entity member gets a plus and two spaces in front in every show type;
        // btn_numname joins the qualified number and the name with a space.
        assertEquals("+  E1", head.getShowValue("btn_number", "Entity"));
        assertEquals("+  P1_E1 East", head.getShowValue("btn_numname", "Entity"));
        assertEquals("+  East", head.getShowValue("btn_name", "Entity"));
        // The leaf Account member gets no prefix, and an absent dimension yields null instead of
        // throwing.
        assertEquals("Cash", head.getShowValue("btn_name", "Account"));
        assertNull(head.getShowValue("btn_name", "Year"));
    }

    @Test
    public void showValueIsCachedUntilShowTypeChanges() {
        HeadObject head = new HeadObject();
        head.addMember("Account", member("A1", "Cash", null, true));
        assertEquals("Cash", head.getShowValue("btn_name", "Account"));
        head.getSingleDimMember("Account").put("memName", "Bank");
        // The name changed after the first call, yet the same show type still returns the cached
        // Cash.
        assertEquals("Cash", head.getShowValue("btn_name", "Account"));
        // Another show type recomputes, and switching back to btn_name then sees Bank.
        assertEquals("A1", head.getShowValue("btn_number", "Account"));
        assertEquals("Bank", head.getShowValue("btn_name", "Account"));

        head.addMember("Year", member(null, "2026", null, true));
        // btn_name needs only the name, so a null number is fine here, while btn_numname needs the
        // number and throws.
        assertEquals("2026", head.getShowValue("btn_name", "Year"));
        assertThrows(KDBizException.class, () -> head.getShowValue("btn_numname", "Year"));
        // The second call throws again, so a failed formatting is not cached as a value.
        assertThrows(KDBizException.class, () -> head.getShowValue("btn_numname", "Year"));
    }

    @Test
    public void combinedNumbersKeepDimensionOrder() {
        HeadObject head = new HeadObject();
        head.addMember("Entity", member("E1", "East", "P1", true));
        head.addMember("Year", member("2026", "2026", null, true));
        List<String> dims = Arrays.asList("Year", "Entity");
        assertEquals(Arrays.asList("2026", "P1_E1"), head.getCombineList(dims));
        // Map order follows dims, Year before Entity, not the order the members were added.
        assertEquals("{Year=2026, Entity=P1_E1}", head.getCombineMap(dims).toString());
        // A dimension missing from the cell makes both combine methods throw.
        assertThrows(KDBizException.class, () -> head.getCombineList(Arrays.asList("Year", "Account")));
        assertThrows(KDBizException.class, () -> head.getCombineMap(Arrays.asList("Account")));
    }
}
