package xdnj.towerlock2.bean;

/**
 * The map page of bases (getBaseList: base number, name and position), as the home screen keeps it
 * in BaseDataHodler. It has the same shape as newMapdatabean, so it is that bean under this name.
 */
public class MapBean extends newMapdatabean {
}
