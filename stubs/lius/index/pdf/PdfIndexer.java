/*
 * Stand-in for the PDF indexer of LIUS 1.0, which no registry serves (see lius.index.Indexer).
 */
package lius.index.pdf;

import lius.index.Indexer;

public class PdfIndexer extends Indexer {
}
