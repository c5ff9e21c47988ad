/*
 * Stores one header cell's members per dimension in a separate allMemberMap. Each dimension number
 * maps to an attribute map with keys such as number, memName, parentNum, isleaf and id. The cell's
 * own HashMap entries are not used by size(). Lookups for absent dimensions give an empty map, so
 * most getters fall back to defaults, but getMemberNum throws. getShowValue caches its text in the
 * member map per showType.
 */
package kd.fi.bcm.spread.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.fi.bcm.common.enums.DimTypesEnum;

/**
 * <h3>行列单个单元格对象</h3>
 */
public class HeadObject extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;
    // 序号
    private transient int index;
    // 记录当前单元格对应所有维度的数据,key维度信息
    private Map<String, Map<String, Object>> allMemberMap;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int size() {
        return getAllMemberMap().size();
    }

    // 记录当前单元格对应所有维度的数据,key维度信息
    public Map<String, Map<String, Object>> getAllMemberMap() {
        if (this.allMemberMap == null) {
            this.allMemberMap = new HashMap<>(16);
        }
        return this.allMemberMap;
    }

    // 获取单个维度的成员,返回成员信息集合，key:属性名，value:成员信息，比如id、number、memName；
    public Map<String, Object> getSingleDimMember(String dimNum) {
        Map<String, Object> map = getAllMemberMap().get(dimNum);
        // An absent dimension gets a fresh empty map that is not stored, so writes to it are lost.
        if (map == null) {
            map = new HashMap<>(16);
        }
        return map;
    }

    // 添加单个维度的成员，member为成员信息集合，key:属性名，value:成员信息
    public void addMember(String key, Map<String, Object> member) {
        getAllMemberMap().put(key, member);
    }

    // 获取当前单元格对应维度的成员名称
    public String getMemberName(String dimNum) {
        return (String) getSingleDimMember(dimNum).getOrDefault("memName", "");
    }

    // 获取当前单元格对应维度的成员编码
    public String getMemberNum(String dimNum) {
        Map<String, Object> map = getSingleDimMember(dimNum);
        return getMemberNum(dimNum, map);
    }

    public String getMemberNum(String dimNum, Map<String, Object> map) {
        // A missing number is a business error naming the dimension.
        if (map.get("number") == null) {
            throw new KDBizException(String.format(ResManager.loadKDString("%s缺失行列头成员", "HeadObject_0", "fi-bcm-common", new Object[0]), dimNum));
        }

        // Entity members with a parent are qualified by it; parentNum P1 and number E1 give
        // "P1_E1".
        if (DimTypesEnum.ENTITY.getNumber().equals(dimNum) && map.get("parentNum") != null) {
            return map.get("parentNum") + "_" + map.get("number");
        }
        return (String) map.get("number");
    }

    // 当前单元格对应维度的成员是否是叶子成员
    public boolean isLeaf(String dimNum) {
        // Defaults to leaf when isleaf is absent.
        return (boolean) getSingleDimMember(dimNum).getOrDefault("isleaf", true);
    }

    // 当前单元格对应维度成员的id
    public long getMemberId(String dimNum) {
        // Defaults to 0 when id is absent; the cast needs a Long value.
        return (long) getSingleDimMember(dimNum).getOrDefault("id", 0l);
    }

    // 根据用户选择，获取成员显示值
    public String getShowValue(String showType, String dimNum) {
        Map<String, Object> map = getSingleDimMember(dimNum);
        if (map.isEmpty()) {
            return null;
        }
        // The cached text is reused only when it was built for the same showType.
        if (map.get("msv") != null && showType.equals(map.get("showType"))) {
            return (String) map.get("msv");
        }
        String displayContent;
        // btn_number shows the raw number, while btn_numname goes through getMemberNum, so an
        // entity shows e.g. "P1_E1 Name". Any other type shows the name.
        if ("btn_number".equalsIgnoreCase(showType)) {
            displayContent = (String) map.getOrDefault("number", "");
        } else if ("btn_numname".equalsIgnoreCase(showType)) {
            displayContent = getMemberNum(dimNum, map) + " " + map.getOrDefault("memName", "");
        } else {
            displayContent = (String) map.getOrDefault("memName", "");
        }

        // Non-leaf members are prefixed with "+  ".
        if (!(boolean) map.getOrDefault("isleaf", true)) {
            displayContent = "+  " + displayContent;
        }
        // Written into the live member map, so the next call with this showType returns it
        // directly.
        map.put("showType", showType);
        map.put("msv", displayContent);
        return displayContent;
    }

    public List<String> getCombineList(List<String> dims) {
        List<String> list = new ArrayList<>(16);
        // Keeps the order of dims; any dimension without a number throws.
        dims.forEach(e -> list.add(getMemberNum(e)));
        return list;
    }
    public Map<String, String> getCombineMap(List<String> dims) {
        // LinkedHashMap keeps the order of dims; a repeated dimension keeps its first position.
        Map<String, String> map = new LinkedHashMap<>(16);
        dims.forEach(s->map.put(s,getMemberNum(s)));
        return map;
    }
}
