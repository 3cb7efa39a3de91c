/*
 * Stand-in for the Excel indexer of LIUS 1.0, which no registry serves (see lius.index.Indexer).
 */
package lius.index.excel;

import lius.index.Indexer;

public class ExcelIndexer extends Indexer {
}
