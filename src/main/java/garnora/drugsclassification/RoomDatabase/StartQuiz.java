/*
 * Room entity for one question inside an attempt, stored in t_quiz_room with the question text,
 * four option strings, the correct option and the user's choice. Rows are grouped by category,
 * subcategory and quiz type. answer_status tracks progress through the QuizDao queries that
 * compare it with the literals 'active' and 'correct'. Each of the twelve columns is reachable
 * both as a public field and through a getter and setter pair.
 */
package garnora.drugsclassification.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_quiz_room")
public class StartQuiz {

    /**
     * Room can build rows it reads back through this constructor, because every parameter name
     * matches a field; callers inserting a new row pass 0 as quizId so the key is generated.
     */
    public StartQuiz(int quizId,
                     String quizQuestion,
                     String quizOptionA,
                     String quizOptionB,
                     String quizOptionC,
                     String quizOptionD,
                     String quizCorrectOption,
                     String quizCategory,
                     String quizSubcategory,
                     String quizUserSelectedOption,
                     String answerStatus,String quizType) {
        this.quizId = quizId;
        this.quizQuestion = quizQuestion;
        this.quizOptionA = quizOptionA;
        this.quizOptionB = quizOptionB;
        this.quizOptionC = quizOptionC;
        this.quizOptionD = quizOptionD;
        this.quizCorrectOption = quizCorrectOption;
        this.quizCategory = quizCategory;
        this.quizSubcategory = quizSubcategory;
        this.quizUserSelectedOption = quizUserSelectedOption;
        this.answerStatus = answerStatus;
        this.quizType = quizType;
    }

    /**
     * With autoGenerate, a quizId of 0 counts as unset on insert and SQLite assigns the next id;
     * the skip and userSelectedOption updates find a row by this id alone.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "quiz_id")
    public int quizId;

    @ColumnInfo(name = "quiz_question")
    public String quizQuestion;

    @ColumnInfo(name = "quiz_optionA")
    public String quizOptionA;

    @ColumnInfo(name = "quiz_optionB")
    public String quizOptionB;

    @ColumnInfo(name = "quiz_optionC")
    public String quizOptionC;

    @ColumnInfo(name = "quiz_optionD")
    public String quizOptionD;

    /**
     * Kept as a plain string, so scoring compares it with the selected option as text.
     */
    @ColumnInfo(name = "quiz_correct_option")
    public String quizCorrectOption;

    @ColumnInfo(name = "quiz_category")
    public String quizCategory;

    @ColumnInfo(name="quiz_subcategory")
    public String quizSubcategory;

    /**
     * Written by QuizDao.userSelectedOption in the same update as answer_status.
     */
    @ColumnInfo(name = "quiz_user_selected_option")
    public String quizUserSelectedOption;

    /**
     * Compared in SQL with the literals 'active' and 'correct', so stored values must match those
     * spellings and case exactly; both skip queries set it to 'active'.
     */
    @ColumnInfo(name = "answer_status")
    public String answerStatus;

    /**
     * Separates attempts of the same category and subcategory; the TakeTest queries filter on the
     * literal 'TakeTest', while the subcategory adapter uses 'practice'.
     */
    @ColumnInfo(name = "quiz_type")
    public String quizType;

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getQuizQuestion() {
        return quizQuestion;
    }

    public void setQuizQuestion(String quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public String getQuizOptionA() {
        return quizOptionA;
    }

    public void setQuizOptionA(String quizOptionA) {
        this.quizOptionA = quizOptionA;
    }

    public String getQuizOptionB() {
        return quizOptionB;
    }

    public void setQuizOptionB(String quizOptionB) {
        this.quizOptionB = quizOptionB;
    }

    public String getQuizOptionC() {
        return quizOptionC;
    }

    public void setQuizOptionC(String quizOptionC) {
        this.quizOptionC = quizOptionC;
    }

    public String getQuizOptionD() {
        return quizOptionD;
    }

    public void setQuizOptionD(String quizOptionD) {
        this.quizOptionD = quizOptionD;
    }

    public String getQuizCorrectOption() {
        return quizCorrectOption;
    }

    public void setQuizCorrectOption(String quizCorrectOption) {
        this.quizCorrectOption = quizCorrectOption;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    public String getQuizSubcategory() {
        return quizSubcategory;
    }

    public void setQuizSubcategory(String quizSubcategory) {
        this.quizSubcategory = quizSubcategory;
    }

    public String getQuizUserSelectedOption() {
        return quizUserSelectedOption;
    }

    public void setQuizUserSelectedOption(String quizUserSelectedOption) {
        this.quizUserSelectedOption = quizUserSelectedOption;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
}
