/*
 * Stand-in for the PowerPoint indexer of LIUS 1.0, which no registry serves (see lius.index.Indexer).
 */
package lius.index.powerpoint;

import lius.index.Indexer;

public class PPTIndexer extends Indexer {
}
