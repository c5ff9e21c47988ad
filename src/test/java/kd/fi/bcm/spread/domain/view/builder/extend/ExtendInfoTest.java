/*
 * Checks ExtendInfo, the settings of one extended area, through its public methods. It covers
 * where the Entity column lands depending on showDataSourceOrg, and how removing a column prunes
 * float dimensions, sort entries, calculated fields, name maps and the top setting. It also covers
 * how priorities order sort fields, what float lookups return for unknown columns, and that a
 * built area survives Java serialization. The area() fixture gives most tests the same four-column
 * starting state.
 */
package kd.fi.bcm.spread.domain.view.builder.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.fi.bcm.spread.domain.view.builder.PositionInfo.FloatMemDisplayPattern;
import kd.fi.bcm.spread.domain.view.builder.dynamic.DynaMembScopeInfo;
import kd.fi.bcm.spread.model.Dimension;

public class ExtendInfoTest {

    /**
     * Every float dimension in area() shares this list, so getFloatMemberScope can be compared
     * against it directly.
     */
    private static final List<DynaMembScopeInfo> SCOPES = Arrays.asList(new DynaMembScopeInfo());

    /** Columns Entity, Product, Customer, Amount; Product floats, Customer is a fixed-member float dimension. */
    private static ExtendInfo area() {
        // Customer's float dimension is fixed-member and Entity's uses NO. Amount and Product
        // share priority 2, so tie order is exercised.
        ExtendInfo info = new ExtendInfo("M1", "G1");
        info.setShowDataSourceOrg(true);
        for (String col : Arrays.asList("Entity", "Product", "Customer", "Amount")) {
            info.addCol(col);
        }
        info.addFloatdim(new FloatDimInfo(new Dimension("Product"), SCOPES, FloatMemDisplayPattern.NAMEANDNUMBER, false));
        info.addFloatdim(new FloatDimInfo(new Dimension("Customer"), SCOPES, FloatMemDisplayPattern.NO, true));
        info.addFloatdim(new FloatDimInfo(new Dimension("Entity"), SCOPES, FloatMemDisplayPattern.NO, false));
        info.addSortInfo(new SortInfo("Amount", 2));
        info.addSortInfo(new SortInfo("Customer", 1));
        info.addSortInfo(new SortInfo("Product", 2));
        // Entity gets a calculated field too, which setShowDataSourceOrg(false) later drops.
        info.setCalculateInfos(new ArrayList<>(Arrays.asList(new CalculateInfo("Amount"), new CalculateInfo("Entity"))));
        info.setTopField("Amount");
        info.setTopCount(5);
        return info;
    }

    private static List<String> sortFields(List<SortInfo> infos) {
        return infos.stream().map(SortInfo::getSortField).collect(Collectors.toList());
    }

    @Test
    public void contextColumns() {
        ExtendInfo info = new ExtendInfo("M1", "G1");
        // Cleared first so the assertion shows that addCol itself sets the flag.
        info.setColChange(false);
        info.addCol("Product");
        assertTrue(info.isColChange());
        info.addCol("Entity");
        // getCols leaves Entity out, while getCols(true) keeps it in the place it was added, after
        // Product.
        assertEquals(Arrays.asList("Product"), info.getCols());
        assertEquals(Arrays.asList("Product", "Entity"), info.getCols(true));

        info.setShowDataSourceOrg(true);
        // With the organisation shown and no explicit Entity column, getCols(true) puts Entity
        // first; once Entity is added with addCol, it moves to its added place.
        info.setCols(new ArrayList<>(Arrays.asList("Product")));
        assertEquals(Arrays.asList("Entity", "Product"), info.getCols(true));
        info.addCol("Entity");
        assertEquals(Arrays.asList("Product", "Entity"), info.getCols(true));

        Map<String, String> names = new HashMap<>();
        names.put("Product", "Goods");
        info.setColNumberToName(names);
        // Replacing the columns prunes colNumberToName, so Product's name goes with Product.
        info.setCols(new ArrayList<>());
        assertTrue(info.getColNumberToName().isEmpty());
    }

    @Test
    public void removingAColumnDropsWhatRefersToIt() {
        ExtendInfo info = area();
        Map<String, String> names = new HashMap<>();
        names.put("Product", "Goods");
        names.put("Customer", "Client");
        // Each setter gets its own copy, so pruning one map cannot show up as pruning the other.
        info.setColNumberToName(new HashMap<>(names));
        info.setCustomColName(new HashMap<>(names));

        info.removeColField("Product");
        assertEquals(Arrays.asList("Customer", "Amount"), info.getCols());
        // Product leaves the float dimensions, while Entity stays there even though getCols omits
        // it.
        assertEquals(Arrays.asList("Customer", "Entity"), info.getFloatDimNums());
        // Product's sort entry is dropped; the rest keep the order they were added.
        assertEquals(Arrays.asList("Amount", "Customer"), sortFields(info.getSortInfos()));
        assertFalse(info.getColNumberToName().containsKey("Product"));
        assertEquals(1, info.getCustomColName().size());
        // Amount is still the top field, so the top setting survives.
        assertTrue(info.hasTopSetting());

        // Removing the top field drops its calculated field, clears the top setting and resets the
        // count to 0.
        info.removeColField("Amount");
        assertEquals(Arrays.asList("Customer"), info.getCols());
        assertEquals(Arrays.asList("Entity"), info.getCalculateInfos().stream().map(CalculateInfo::getCalcol).collect(Collectors.toList()));
        assertFalse(info.hasTopSetting());
        assertEquals(0, info.getTopCount());
        assertTrue(info.getCustomColName().isEmpty());
    }

    @Test
    public void topSetting() {
        ExtendInfo info = new ExtendInfo("M1", "G1");
        // A count alone is not enough; hasTopSetting also needs a non-empty top field, and the
        // empty string counts as empty.
        info.setTopCount(5);
        assertFalse(info.hasTopSetting());
        info.setTopField("");
        assertFalse(info.hasTopSetting());
        info.setTopField("Amount");
        assertTrue(info.hasTopSetting());
        // Clearing nulls the top field, not just the flag.
        info.clearTopSetting();
        assertFalse(info.hasTopSetting());
        assertNull(info.getTopField());
    }

    @Test
    public void floatDimensions() {
        ExtendInfo info = area();
        // Float dimensions are reported in the order they were added.
        assertEquals(Arrays.asList("Product", "Customer", "Entity"), info.getFloatDimNums());
        assertEquals(SCOPES, info.getFloatMemberScope("Product"));
        assertEquals(FloatMemDisplayPattern.NO, info.getFloatMemberDisplay("Customer"));
        // A column with no float dimension gives null for both scope and display.
        assertNull(info.getFloatMemberScope("Amount"));
        assertNull(info.getFloatMemberDisplay("Amount"));
        // Entity is left out as in getCols, and Customer is left out because its float dimension
        // is fixed-member.
        assertEquals(Arrays.asList("Product", "Amount"), info.getColsWithoutUnflooatMember());
    }

    @Test
    public void sortOrder() {
        ExtendInfo info = area();
        // true sorts by ascending priority and keeps ties in added order; false returns the
        // entries as added.
        assertEquals(Arrays.asList("Customer", "Amount", "Product"), sortFields(info.getSortInfos(true)));
        assertEquals(Arrays.asList("Amount", "Customer", "Product"), sortFields(info.getSortInfos(false)));
    }

    @Test
    public void dataSourceOrganisation() {
        ExtendInfo info = area();
        // NAMEANDNUMBER here, although Entity's own float dimension was given NO.
        assertEquals(FloatMemDisplayPattern.NAMEANDNUMBER, info.getOrgDisplayPattern());
        assertEquals(Arrays.asList("Entity", "Product", "Customer", "Amount"), info.getCols(true));

        // Hiding the organisation drops Entity from columns and float dimensions and removes its
        // calculated field, leaving Amount's.
        info.setShowDataSourceOrg(false);
        assertEquals(FloatMemDisplayPattern.NO, info.getOrgDisplayPattern());
        assertEquals(Arrays.asList("Product", "Customer", "Amount"), info.getCols(true));
        assertEquals(Arrays.asList("Product", "Customer"), info.getFloatDimNums());
        assertEquals(1, info.getCalculateInfos().size());

        info.setShowDataSourceOrg(true);
        // Entity comes back at the front of the columns, but the pattern stays NO.
        assertEquals(FloatMemDisplayPattern.NO, info.getOrgDisplayPattern());
        assertEquals(Arrays.asList("Entity", "Product", "Customer", "Amount"), info.getCols(true));
    }

    @Test
    public void direction() {
        ExtendInfo info = new ExtendInfo("M1", "G1");
        assertFalse(info.isDirectHoriz());
        // The default is not horizontal; direction 1 makes it horizontal.
        info.setDirect(1);
        assertTrue(info.isDirectHoriz());
    }

    @Test
    public void survivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Every nested type is Serializable, so the whole area can be written.
            out.writeObject(area());
        }
        ExtendInfo copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (ExtendInfo) in.readObject();
        }
        // A fresh area() builds the same state, so it serves as the expected value.
        assertEquals(area().getCols(true), copy.getCols(true));
        assertEquals(Arrays.asList("Product", "Customer", "Entity"), copy.getFloatDimNums());
        assertEquals(Arrays.asList("Customer", "Amount", "Product"), sortFields(copy.getSortInfos(true)));
        assertEquals(Arrays.asList("Amount", "Entity"), copy.getCalculateInfos().stream().map(CalculateInfo::getCalcol).collect(Collectors.toList()));
        assertEquals("Amount", copy.getTopField());
    }
}
