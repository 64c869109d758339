package com.evroro.pgapp.entities;

/**
 * SettingsMy only stores and loads this as JSON under its save_data preference.
 */
public class SaveData {
}
