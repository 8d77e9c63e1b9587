package cn.zenlero.kqohx;

/**
 * The settings under the name the home tab uses; ConfigManager holds them.
 */
public class ConfigHelper extends ConfigManager {
}
