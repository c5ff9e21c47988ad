/*
 * Holds the column settings of one extension model group: the context column dimension numbers,
 * float-dimension entries, sort and calculate entries, top-N settings, custom column names and
 * display flags. removeColField cascades one column's removal across all of these lists and maps.
 * setShowDataSourceOrg(false) runs that cascade for the entity dimension. The cols, floatdims,
 * sort, calculate and colNumberToName getters return copies, so changes must go through the
 * add/set/remove methods. getCustomColName returns the live map.
 */
package kd.fi.bcm.spread.domain.view.builder.extend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.util.StringUtils;
import kd.fi.bcm.common.enums.DimTypesEnum;
import kd.fi.bcm.spread.domain.view.builder.PositionInfo;
import kd.fi.bcm.spread.domain.view.builder.dynamic.DynaMembScopeInfo;

/**
 * 列字段信息
 */
public class ExtendInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    /**模型编码**/
    private String extModelNumber;
    /**扩展组**/
    private String extGroup;
    /**报表自动汇总**/
    private boolean isRepAutoAgg;
    /**数值字段展现汇总行**/
    private boolean isNumShowSum;
    /**唯一性校验**/
    private boolean isCheckUnique;
    /**展现数据源核算组织**/
    private boolean isShowDataSourceOrg;
    /**汇报单位显示方式**/
    private PositionInfo.FloatMemDisplayPattern orgDisplayPattern;

    /**
     * A new instance starts with isColChange true, so it counts as changed before any column is
     * added.
     */
    public ExtendInfo(String extModelNumber, String extGroup) {
        super();
        this.extModelNumber = extModelNumber;
        this.extGroup = extGroup;
        this.isColChange = true;
    }
    
    /**整行为零不显示**/
    private Boolean isShowWholeRowZero = Boolean.TRUE;
    private boolean isShowFolatZeroRow = false;
    /**
     * Defaults to 2, so isDirectHoriz is false until direct is set to exactly 1.
     */
    private int direct=2;

    //topN
    private String topField;
    private int topCount;
    /**
     * Keyed by column number, since removeColField removes entries by that number.
     */
    private Map<String,String> customColName=new HashMap<String,String>(16);
    //上下文行列成员
    private List<String> cols=new ArrayList<String>(10);

    public boolean hasTopSetting(){
        return StringUtils.isNotEmpty(this.topField);
    }
    /**
     * All three top-N parts are reset together, so every custom column name is dropped along with
     * the top field.
     */
    public void clearTopSetting(){
        this.setTopField(null);
        this.setTopCount(0);
        this.setCustomColName(new HashMap<String,String>(16));
    }
    public String getTopField() {
        return topField;
    }

    public void setTopField(String topField) {
        this.topField = topField;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public Map<String,String> getCustomColName() {
        // Rebuilt lazily when a null was set; the live map is returned, so callers' edits change
        // this object.
        if (customColName == null) {
            customColName=new HashMap<String,String>(16);
        }
        return customColName;
    }

    public void setCustomColName(Map<String,String> customColName) {
        this.customColName = customColName;
    }

    public boolean isDirectHoriz() {
        return 1==direct;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct=direct;
    }

    public boolean isShowFolatZeroRow() {
        return isShowFolatZeroRow;
    }

    public void setShowFolatZeroRow(boolean isShowFolatZeroRow) {
        this.isShowFolatZeroRow = isShowFolatZeroRow;
    }

    public boolean isShowWholeRowZero() {
        // A null field reads as true.
        return null==isShowWholeRowZero?Boolean.TRUE:isShowWholeRowZero;
    }

    public void setShowWholeRowZero(boolean isShowWholeRowZero) {
        this.isShowWholeRowZero = isShowWholeRowZero;
    }

    /**
     * 取汇报单位显示方式，未设置时默认名称和编码
     */
    public PositionInfo.FloatMemDisplayPattern getOrgDisplayPattern() {
        // Reading also writes: an unset pattern is stored as NAMEANDNUMBER from then on.
        if(orgDisplayPattern == null){
            orgDisplayPattern = PositionInfo.FloatMemDisplayPattern.NAMEANDNUMBER;
        }
        return orgDisplayPattern;
    }

    private boolean isColChange;

    public boolean isColChange() {
        return isColChange;
    }
    public void setColChange(boolean colChange) {
        isColChange = colChange;
    }

    /**
     * Keyed by column number; setCols clears it and removeColField drops single entries.
     */
    private Map<String,String> colNumberToName=new HashMap<String,String>(16);

    public void setOrgDisplayPattern(PositionInfo.FloatMemDisplayPattern orgDisplayPattern){
        this.orgDisplayPattern = orgDisplayPattern;
    }

    /**变形维度列信息**/
    private List<FloatDimInfo> floatdims=new ArrayList<FloatDimInfo>(3);
    /**排序字段**/
    private List<SortInfo> sortInfos=new ArrayList<SortInfo>(3);
    /**计算字段**/
    private List<CalculateInfo> calculateInfos=new ArrayList<CalculateInfo>();


    public String getExtModelNumber() {
        return extModelNumber;
    }

    public void setExtModelNumber(String extModelNumber) {
        this.extModelNumber = extModelNumber;
    }

    public boolean isRepAutoAgg() {
        return isRepAutoAgg;
    }

    public void setRepAutoAgg(boolean repAutoAgg) {
        isRepAutoAgg = repAutoAgg;
    }

    public boolean isNumShowSum() {
        return isNumShowSum;
    }

    public void setNumShowSum(boolean numShowSum) {
        isNumShowSum = numShowSum;
    }

    public boolean isCheckUnique() {
        return isCheckUnique;
    }

    public void setCheckUnique(boolean checkUnique) {
        isCheckUnique = checkUnique;
    }
    public boolean addCol(String col){
        // Marks the columns as changed before appending; duplicates are not checked.
        setColChange(true);
        return cols.add(col);
    }
    /**
     * 默认不含单位
     */
    public List<String> getCols(){
        return getCols(false);
    }
    /**
     * 取行列上下文维度编码列表
     */
    public List<String> getCols(boolean isIncludeOrg){
        // Works on a copy so adding or removing the entity never touches the stored cols. Example:
        // cols [A, ENTITY] with false gives [A]; cols [A] with true and isShowDataSourceOrg gives
        // [ENTITY, A].
        ArrayList<String> list = new ArrayList<>(this.cols);
        if(isIncludeOrg)
        {
            // When cols already holds the entity, the list is returned unchanged with the entity
            // in its stored position.
            if(isShowDataSourceOrg && !this.cols.contains(DimTypesEnum.ENTITY.getNumber()))
                list.add(0,DimTypesEnum.ENTITY.getNumber());
        }
        else
        {
            // List.remove(Object) drops only the first occurrence of the entity number.
            list.remove(DimTypesEnum.ENTITY.getNumber());
        }
        return list;
    }

    /**
     * 获取行列上下文变形维度列表
     */
    public List<String> getFloatDimNums() {
        // Order follows the floatdims list.
        return this.floatdims.stream().map(c -> c.getDimension().getNumber()).collect(Collectors.toList());
    }

    public void setCols(List<String> cols) {
        // Clears cached names because the column set is replaced. The given list is stored by
        // reference and isColChange is not set here.
        if(this.colNumberToName != null){
            this.colNumberToName.clear();
        }
        this.cols = cols;
    }
    /**
     * Returns the scopes of the first float dimension whose number matches, or null when none
     * matches.
     */
    public List<DynaMembScopeInfo> getFloatMemberScope(String dimNum){
        for (FloatDimInfo floatdim : this.getFloatdims()) {
            if(floatdim.getDimension().getNumber().equals(dimNum)){
                return floatdim.getDynaMembScopes();
            }
        }
        return null;
    }

    /**
     * Same lookup as getFloatMemberScope; null when no float dimension matches.
     */
    public PositionInfo.FloatMemDisplayPattern getFloatMemberDisplay(String dimNum){
        for (FloatDimInfo floatdim : this.getFloatdims()) {
            if(floatdim.getDimension().getNumber().equals(dimNum)){
                return floatdim.getFloatMemDisplayPattern();
            }
        }
        return null;
    }

    /**
     * colNumber must be non-null because of colNumber.equals(topField). Only the first match is
     * removed from cols, but every matching float dim, calculate and sort entry is dropped. The
     * calculate and sort lists are replaced by new lists. isColChange is not set.
     */
    public void removeColField(String colNumber){
        this.cols.remove(colNumber);
        this.floatdims.removeIf(p->p.getDimension().getNumber().equals(colNumber));
        this.calculateInfos = this.calculateInfos.stream().filter(calculateInfo->
                !calculateInfo.getCalcol().equals(colNumber)).collect(Collectors.toList());
        this.sortInfos=this.sortInfos.stream().filter(sortInfo->
                !sortInfo.getSortField().equals(colNumber)).collect(Collectors.toList());
        if(this.colNumberToName != null){
            this.colNumberToName.remove(colNumber);
        }
        // If the removed column is the top field, the whole top setting is cleared; otherwise only
        // its custom name is removed.
        if(colNumber.equals(topField)){
            this.clearTopSetting();
        }else if(customColName != null){
            this.customColName.remove(colNumber);
        }
    }

    public boolean addFloatdim(FloatDimInfo fd){
        return this.floatdims.add(fd);
    }
    public List<FloatDimInfo> getFloatdims() {
        return new ArrayList<FloatDimInfo>(this.floatdims);
    }
    public void setFloatdims(List<FloatDimInfo> floatdims) {
        this.floatdims = floatdims;
    }

    public boolean addSortInfo(SortInfo si){
        return sortInfos.add(si);
    }
    public List<SortInfo> getSortInfos() {
        return new ArrayList<SortInfo>(sortInfos);
    }
    public List<SortInfo> getSortInfos(boolean isSort) {
        // With true, entries are ordered by ascending sortpriority; the stream sort is stable, so
        // equal priorities keep insertion order. Example: priorities [3,1,2] come back as [1,2,3].
        if(!sortInfos.isEmpty() && isSort)
        {
            List<SortInfo> orderSortInfos = new ArrayList<>(this.sortInfos.size());
            this.sortInfos.stream().sorted(Comparator.comparingInt(e -> e.getSortpriority())).forEach(s->orderSortInfos.add(s));

            return orderSortInfos;
        }
        return new ArrayList<SortInfo>(sortInfos);
    }
    public void setSortInfos(List<SortInfo> sortInfos) {
        this.sortInfos = sortInfos;
    }

    public void setCalculateInfos(List<CalculateInfo> calculateInfos) {
        this.calculateInfos = calculateInfos;
    }

    public List<CalculateInfo> getCalculateInfos() {
        return new ArrayList<CalculateInfo>(calculateInfos);
    }

    public String getExtGroup() {
        return extGroup;
    }

    public void setExtGroup(String extGroup) {
        this.extGroup = extGroup;
    }

    public boolean isShowDataSourceOrg() {
        return isShowDataSourceOrg;
    }
    public void setShowDataSourceOrg(boolean showDataSourceOrg) {
        isShowDataSourceOrg = showDataSourceOrg;
        // Turning the flag off also forces the org display pattern to NO and removes the entity
        // column everywhere. Turning it on restores neither.
        if (!showDataSourceOrg){
            orgDisplayPattern = PositionInfo.FloatMemDisplayPattern.NO;
            removeColField(DimTypesEnum.ENTITY.getNumber());
        }
    }


    public Map<String, String> getColNumberToName() {
        if (colNumberToName == null) {
            colNumberToName=new HashMap<String,String>(16);
        }
        // Returns a copy, so edits to the result are not stored; use setColNumberToName.
        return new HashMap<String,String>(colNumberToName);
    }
    public void setColNumberToName(Map<String, String> colNumberToName) {
        this.colNumberToName = colNumberToName;
    }
    /**
     * Starts from the columns without the entity, then drops every float dimension flagged as a
     * fixed member.
     */
    public List<String> getColsWithoutUnflooatMember() {
        List<String> list = this.getCols(false);
        //去固定成员
        this.getFloatdims().forEach(e->{
            if(e.isFixMember()){
                list.remove(e.getDimension().getNumber());
            }
        });
        return list;
    }

}
