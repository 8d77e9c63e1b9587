package cn.zenlero.kqohx;

/**
 * A layout that the user pulls down to refresh its content.
 */
public interface RefreshLayout {
}
