/*
 * Fills the routed fields of a TopicAnalysisActivity from its launching Intent extras, using the
 * keys object, score, id and paperId. If an extra is missing, answerSheets, sheetId and paperId
 * are left null, while score keeps its current value as the default.
 */
package com.raltevex.school.student.ui.page.achievement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicAnalysisActivity substitute = (TopicAnalysisActivity)target;
    // The object extra must be a serializable ArrayList of AnswerSheetData. The cast is unchecked.
    substitute.answerSheets = (java.util.ArrayList<com.raltevex.school.student.data.entity.AnswerSheetData>)substitute.getIntent().getSerializableExtra("object");
    substitute.score = substitute.getIntent().getDoubleExtra("score", substitute.score);
    substitute.sheetId = substitute.getIntent().getStringExtra("id");
    substitute.paperId = substitute.getIntent().getStringExtra("paperId");
  }
}
