/*
 * Fills one header cell with an Entity and an Account member and prints each under the three show
 * types and as combined numbers. It then configures one extended area and prints its columns,
 * floating dimensions and sort order, before and after removing the Amount column. Results are
 * only printed, never checked.
 */
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.fi.bcm.spread.domain.view.builder.PositionInfo;
import kd.fi.bcm.spread.domain.view.builder.extend.ExtendInfo;
import kd.fi.bcm.spread.domain.view.builder.extend.FloatDimInfo;
import kd.fi.bcm.spread.domain.view.builder.extend.SortInfo;
import kd.fi.bcm.spread.model.Dimension;
import kd.fi.bcm.spread.model.HeadObject;

/**
 * Short example: one header cell and the settings of one extended area. After the build, run
 * java -cp target/classes example/Example.java
 */
public class Example {

    public static void main(String[] args) {
        HeadObject head = new HeadObject();
        // Only Entity numbers are qualified by parent, so this member combines as P1_E1, while
        // Account's null parent is never read.
        head.addMember("Entity", member("E1", "Shanghai", "P1", true));
        head.addMember("Account", member("A100", "Revenue", null, false));
        List<String> dims = Arrays.asList("Entity", "Account");
        for (String dim : dims) {
            System.out.println(dim + " show values: " + head.getShowValue("btn_number", dim) + " | "
                    + head.getShowValue("btn_numname", dim) + " | " + head.getShowValue("btn_name", dim));
        }
        // Combined values follow the order of dims, so this gives P1_E1 then A100.
        System.out.println("combined list: " + head.getCombineList(dims));
        System.out.println("combined map: " + head.getCombineMap(dims));

        ExtendInfo info = new ExtendInfo("M1", "G1");
        info.setShowDataSourceOrg(true);
        info.addCol("Entity");
        info.addCol("Product");
        info.addCol("Customer");
        info.addCol("Amount");
        info.addFloatdim(new FloatDimInfo(new Dimension("Product"), Collections.emptyList(),
                PositionInfo.FloatMemDisplayPattern.NAMEANDNUMBER, false));
        // Priorities 2 then 1, so getSortInfos(true) puts Customer before Amount, while
        // getSortInfos(false) keeps the order added.
        info.addSortInfo(new SortInfo("Amount", 2));
        info.addSortInfo(new SortInfo("Customer", 1));
        info.setTopField("Amount");
        info.setTopCount(10);
        System.out.println("columns: " + info.getCols());
        // getCols leaves Entity out, and getCols(true) adds it in front because showDataSourceOrg
        // is on.
        System.out.println("columns with entity: " + info.getCols(true));
        System.out.println("float dimensions: " + info.getFloatDimNums());
        System.out.println("sorted fields: " + info.getSortInfos(true).stream()
                .map(SortInfo::getSortField).collect(Collectors.toList()));
        // Removing the top field Amount also clears the top setting and drops its sort entry,
        // leaving Customer as the only sort field.
        info.removeColField("Amount");
        System.out.println("columns after removing Amount: " + info.getCols() + ", topN kept: "
                + info.hasTopSetting() + ", sort fields: " + info.getSortInfos(false).stream()
                .map(SortInfo::getSortField).collect(Collectors.toList()));
    }

    /**
     * HeadObject reads number, memName, parentNum and isleaf as the member's number, name, parent
     * prefix and leaf flag.
     */
    private static Map<String, Object> member(String number, String name, String parentNum, boolean leaf) {
        Map<String, Object> member = new HashMap<>();
        member.put("number", number);
        member.put("memName", name);
        member.put("parentNum", parentNum);
        member.put("isleaf", leaf);
        return member;
    }
}
