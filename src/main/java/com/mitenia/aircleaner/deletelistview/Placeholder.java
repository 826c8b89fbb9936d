/*
 * Empty package-private class with no fields or methods.
 */
package com.mitenia.aircleaner.deletelistview;

class Placeholder {
}
