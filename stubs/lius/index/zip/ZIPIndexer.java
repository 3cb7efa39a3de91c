/*
 * Stand-in for the zip indexer of LIUS 1.0, which no registry serves (see lius.index.Indexer).
 */
package lius.index.zip;

import lius.index.Indexer;

public class ZIPIndexer extends Indexer {
}
