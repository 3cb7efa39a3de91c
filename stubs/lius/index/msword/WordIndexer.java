/*
 * Stand-in for the Word and RTF indexer of LIUS 1.0, which no registry serves (see lius.index.Indexer).
 */
package lius.index.msword;

import lius.index.Indexer;

public class WordIndexer extends Indexer {
}
