/*
 * Holds one analysis result as a tree of plain beans: the outer object keeps a json_url string and
 * a list of per-question ExplainListBean entries. Each entry holds scores, a duration, an
 * explanation, an answer and a list of AnswerExplainBean parts, and each part carries evaluation,
 * advice, diagnosis, paragraph corrections, merits and defects. No method touches more than its
 * own field or checks or converts a value, so the tree is filled and read entirely from outside.
 * Getters return the stored object itself, not a copy, so changing a returned list changes this
 * bean. Every class in the tree implements Serializable.
 */
package com.dalrotia.beans.shenlun.mock;

import java.io.Serializable;
import java.util.List;

public class MockShenLunAnalysisResponseBean implements Serializable {

    /**
     * Plain string, null until the setter is called; nothing in this class fetches or follows it.
     */
    private String json_url;

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    /**
     * Null until set, not an empty list, so callers must check before iterating; the setter keeps
     * the caller's list as is, so later changes to that list show through this getter.
     */
    private List<ExplainListBean> explain_list;

    public List<ExplainListBean> getExplain_list() {
        return explain_list;
    }

    public void setExplain_list(List<ExplainListBean> explain_list) {
        this.explain_list = explain_list;
    }

    /**
     * One entry per question in the analysis; duration is an int defaulting to 0, while both
     * scores are kept as strings, so any comparison or sum needs parsing by the caller.
     */
    public static class ExplainListBean implements Serializable{

        /**
         * Defaults to 0 when never set, which cannot be told apart from a real zero.
         */
        private int duration;
        /**
         * score and user_score are text, not numbers; compared as strings, "9" sorts after "10",
         * so parse them before ranking or subtracting.
         */
        private String score;
        private String user_score;
        private String question_id;
        private String question_explain;
        private String question_answer;
        /**
         * Null until set; holds the per-part breakdown of this question.
         */
        private List<AnswerExplainBean> answer_explain;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }


        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getQuestion_explain() {
            return question_explain;
        }

        public void setQuestion_explain(String question_explain) {
            this.question_explain = question_explain;
        }

        public String getQuestion_answer() {
            return question_answer;
        }

        public void setQuestion_answer(String question_answer) {
            this.question_answer = question_answer;
        }

        public List<AnswerExplainBean> getAnswer_explain() {
            return answer_explain;
        }

        public void setAnswer_explain(List<AnswerExplainBean> answer_explain) {
            this.answer_explain = answer_explain;
        }

        /**
         * One scored part of a question's answer; nothing in this class reads is_show, so its
         * meaning lives entirely in the code that fills or reads it.
         */
        public static class AnswerExplainBean implements Serializable{

            /**
             * Both ints start at 0 when the source gives no value.
             */
            private int part_id;
            private int is_show;
            private String part_name;
            /**
             * These three are single nested beans, while the three lists below hold repeated
             * items; all six stay null until their setters run.
             */
            private AllEvaluateContentBean allEvaluate_content;
            private CquestionAdviceOntentBean cquestionAdvice_ontent;
            private DiagnoseContentBean diagnose_content;
            /**
             * Each list is null until set, and a null list and an empty one are different states
             * to a reader.
             */
            private List<UserAnswerContentBean> user_answer_content;
            private List<MeritContentBean> merit_content;
            private List<DefectContentBean> defect_content;

            public int getPart_id() {
                return part_id;
            }

            public void setPart_id(int part_id) {
                this.part_id = part_id;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }

            public AllEvaluateContentBean getAllEvaluate_content() {
                return allEvaluate_content;
            }

            public void setAllEvaluate_content(AllEvaluateContentBean allEvaluate_content) {
                this.allEvaluate_content = allEvaluate_content;
            }

            public CquestionAdviceOntentBean getCquestionAdvice_ontent() {
                return cquestionAdvice_ontent;
            }

            public void setCquestionAdvice_ontent(CquestionAdviceOntentBean cquestionAdvice_ontent) {
                this.cquestionAdvice_ontent = cquestionAdvice_ontent;
            }

            public List<UserAnswerContentBean> getUser_answer_content() {
                return user_answer_content;
            }

            public void setUser_answer_content(List<UserAnswerContentBean> user_answer_content) {
                this.user_answer_content = user_answer_content;
            }

            public List<MeritContentBean> getMerit_content() {
                return merit_content;
            }

            public void setMerit_content(List<MeritContentBean> merit_content) {
                this.merit_content = merit_content;
            }

            public List<DefectContentBean> getDefect_content() {
                return defect_content;
            }

            public void setDefect_content(List<DefectContentBean> defect_content) {
                this.defect_content = defect_content;
            }

            public DiagnoseContentBean getDiagnose_content() {
                return diagnose_content;
            }

            public void setDiagnose_content(DiagnoseContentBean diagnose_content) {
                this.diagnose_content = diagnose_content;
            }

            /**
             * Wraps one text string; CquestionAdviceOntentBean below has the same shape but is a
             * separate type, so one cannot be assigned to the other's field.
             */
            public static class AllEvaluateContentBean implements Serializable{

                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            public static class CquestionAdviceOntentBean implements Serializable{

                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * One paragraph of the user's answer together with the correction marks attached to
             * it.
             */
            public static class UserAnswerContentBean implements Serializable{

                /**
                 * paragraph is an int here, while the nested Bean keeps its own paragraph as a
                 * String, so matching a mark to its paragraph needs a conversion, e.g.
                 * Integer.parseInt("2") == 2.
                 */
                private int paragraph;
                private String paragraph_content;
                /**
                 * Null until set; one paragraph may carry any number of marks, including none.
                 */
                private List<Bean> correct;

                public String getParagraph_content() {
                    return paragraph_content;
                }

                public void setParagraph_content(String paragraph_content) {
                    this.paragraph_content = paragraph_content;
                }

                public int getParagraph() {
                    return paragraph;
                }

                public void setParagraph(int paragraph) {
                    this.paragraph = paragraph;
                }

                public List<Bean> getCorrect() {
                    return correct;
                }

                public void setCorrect(List<Bean> correct) {
                    this.correct = correct;
                }

                /**
                 * One correction mark within a paragraph; every field but show_score is text,
                 * including score and position, and nothing here checks that text against the
                 * enclosing paragraph_content.
                 */
                public static class Bean implements Serializable{

                    private String text;
                    private String position;
                    private String postil;
                    private String score;
                    private String paragraph;
                    /**
                     * The only numeric field of a mark; 0 when never set.
                     */
                    private int show_score;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getPosition() {
                        return position;
                    }

                    public void setPosition(String position) {
                        this.position = position;
                    }

                    public String getPostil() {
                        return postil;
                    }

                    public void setPostil(String postil) {
                        this.postil = postil;
                    }

                    public String getScore() {
                        return score;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public String getParagraph() {
                        return paragraph;
                    }

                    public void setParagraph(String paragraph) {
                        this.paragraph = paragraph;
                    }

                    public int getShow_score() {
                        return show_score;
                    }

                    public void setShow_score(int show_score) {
                        this.show_score = show_score;
                    }
                }
            }

            /**
             * list holds one String rather than a collection, so any splitting into items happens
             * outside this class; unlike DefectContentBean, this type also carries a part_id.
             */
            public static class MeritContentBean  implements Serializable{

                private int part_id;
                private String part_name;
                private String list;

                public String getPart_name() {
                    return part_name;
                }

                public void setPart_name(String part_name) {
                    this.part_name = part_name;
                }

                public int getPart_id() {
                    return part_id;
                }

                public void setPart_id(int part_id) {
                    this.part_id = part_id;
                }

                public String getList() {
                    return list;
                }

                public void setList(String list) {
                    this.list = list;
                }
            }

            /**
             * Same shape as MeritContentBean minus part_id, so code handling both cannot read a
             * part id from a defect.
             */
            public static class DefectContentBean  implements Serializable{

                private String part_name;
                private String list;

                public String getPart_name() {
                    return part_name;
                }

                public void setPart_name(String part_name) {
                    this.part_name = part_name;
                }

                public String getList() {
                    return list;
                }

                public void setList(String list) {
                    this.list = list;
                }
            }

            /**
             * Diagnosis for one part: a header string plus two lists sharing the element type
             * MissPointBean, so missed and inaccurate points carry the same fields and only the
             * list they sit in tells them apart.
             */
            public static class DiagnoseContentBean  implements Serializable{

                private String header_text;
                private List<MissPointBean> miss_point;
                private List<MissPointBean> inaccurate_point;

                public String getHeader_text() {
                    return header_text;
                }

                public void setHeader_text(String header_text) {
                    this.header_text = header_text;
                }

                public List<MissPointBean> getMiss_point() {
                    return miss_point;
                }

                public void setMiss_point(List<MissPointBean> miss_point) {
                    this.miss_point = miss_point;
                }

                public List<MissPointBean> getInaccurate_point() {
                    return inaccurate_point;
                }

                public void setInaccurate_point(List<MissPointBean> inaccurate_point) {
                    this.inaccurate_point = inaccurate_point;
                }

                /**
                 * Pairs the user's answer and score with the standard answer and score, plus
                 * material text and its analysis; scores are strings, so a gap such as "8" against
                 * "10" needs parsing before subtracting to give 2.
                 */
                public static class MissPointBean  implements Serializable{
                    private int part_id;

                    private String user_answer;
                    private String user_score;
                    private String standard_answer;
                    private String standard_score;
                    private String material_content;
                    private String material_analysis;

                    public int getPart_id() {
                        return part_id;
                    }

                    public void setPart_id(int part_id) {
                        this.part_id = part_id;
                    }

                    public String getUser_answer() {
                        return user_answer;
                    }

                    public void setUser_answer(String user_answer) {
                        this.user_answer = user_answer;
                    }

                    public String getUser_score() {
                        return user_score;
                    }

                    public void setUser_score(String user_score) {
                        this.user_score = user_score;
                    }

                    public String getStandard_answer() {
                        return standard_answer;
                    }

                    public void setStandard_answer(String standard_answer) {
                        this.standard_answer = standard_answer;
                    }

                    public String getStandard_score() {
                        return standard_score;
                    }

                    public void setStandard_score(String standard_score) {
                        this.standard_score = standard_score;
                    }

                    public String getMaterial_content() {
                        return material_content;
                    }

                    public void setMaterial_content(String material_content) {
                        this.material_content = material_content;
                    }

                    public String getMaterial_analysis() {
                        return material_analysis;
                    }

                    public void setMaterial_analysis(String material_analysis) {
                        this.material_analysis = material_analysis;
                    }
                }
            }

        }

    }
}
