/*
 * Stand-in for the OpenDocument indexer of LIUS 1.0, which no registry serves (see lius.index.Indexer).
 */
package lius.index.openoffice;

import lius.index.Indexer;

public class OOIndexer2 extends Indexer {
}
