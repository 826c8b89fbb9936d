/*
 * An empty class with no fields or methods.
 */
package com.mitenia.aircleaner.dao;

public class CommomSetting {
}
