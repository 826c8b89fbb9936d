/*
 * Declares a package-private class with no members.
 */
package com.mitenia.aircleaner.deletelistview;

class EmptyPlaceholder 
{
}
