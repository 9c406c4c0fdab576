package com.talretix.preparationtools.interface_;

/**
 * Score given to a block answer while marking an examination.
 */
public interface ExaminationShortAnswerListener {
    void correctionScrore(Float score, int position, int type);
}
